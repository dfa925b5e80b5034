/*
 * Takes a loaded Resource for a BaseTabFragment and updates that fragment's loading-status layout:
 * a page fragment is embedded into the frame, or else the resource's message is shown.
 */
package app.tab.container

import android.view.View
import androidx.fragment.app.Fragment
import app.crash.log.FragmentHelper
import app.data.resource.Resource
import app.data.resource.ResultCallback
import app.databinding.LoadingStatusBinding

class TabDataConsumer<T : Any>(private val host: BaseTabFragment) : ResultCallback<Resource<out Any>> {

    override fun accept(resource: Resource<out Any>) {

        // Data is read as a Fragment; null means no page was produced and leads to the message
        // branch.
        val fragment: Fragment? = resource.data as Fragment?

        if (fragment != null) {
            (host.binding as LoadingStatusBinding).contentLayout.visibility = View.GONE
            FragmentHelper.addFragment(host.childFragmentManager, fragment, (host.binding as LoadingStatusBinding).frameLayout.id, "")
        } else {

            // Content stays visible so the message can be seen; a null message shows empty text.
            host.showContent()

            // No page to embed: show the message instead
            (host.binding as LoadingStatusBinding).progressBar.visibility = View.GONE
            (host.binding as LoadingStatusBinding).messageView.text = resource.message ?: ""
        }
    }
}
