/*
 * Runnable that asks PageFragment for a page with index 0 and tag "app_in" and adds it into the
 * host fragment's news container. It then matches the container's height to the refreshing view's
 * height and makes the slide panel touchable. It reads the host's binding, so it must run while
 * the host's view exists.
 */
package app.tq.home.ui

import app.weather.base.ui.tq.home.fragment.TqHomeBaseFragment
import app.crash.log.FragmentHelper
import app.storage2.NetworkUtils2
import app.ui.page.PageFragment
import app.logs.xlog.Logger2

/**
 * Adds the news feed into the home page when the device is online. When offline it does nothing and
 * does not retry.
 */
class LoadNewsTask(private val fragment: TqHomeBaseFragment<*>) : Runnable {
    override fun run() {
        if (NetworkUtils2.isNetworkAvailable()) {
            val app = PageFragment.instance.createFragment(0, "app_in")
            if (app != null) {

                FragmentHelper.addFragment(
                    fragment.childFragmentManager, app,
                    fragment.binding!!.tqHomeNewsLayout.id, "tqHomeNewsLayout"
                )

                val cyoSlidePanelLayout = fragment.binding!!.tqHomeNewsLayout
                val layoutParams = cyoSlidePanelLayout.layoutParams
                // This is the height at the moment run() executes; before layout it would be 0.
                layoutParams.height = fragment.binding!!.refreshing.height
                cyoSlidePanelLayout.setLayoutParams(layoutParams)
                fragment.binding!!.slidePanelLayout.touchable = true
            } else {
                Logger2.error("资讯fragment加载异常")
            }
        }
    }
}
