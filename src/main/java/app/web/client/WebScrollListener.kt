/*
 * Notifies a routed DoIProvider2 with the page URL the first time a WebFragment is scrolled far
 * enough, using the fragment's loadingFlag as the once-only guard.
 */
package app.web.client

import android.view.View
import app.crash.util.CrashUtils
import app.router.core.Router
import com.tz.gg.pipe.us.DoIProvider2
import com.tz.gg.pipe.web.WebFragment
import me.jessyan.autosize.utils.ScreenUtils

/**
 * 滚动超过屏幕高度的 2/3 时通知一次 DoIProvider2
 */
class WebScrollListener(val fragment: WebFragment) : View.OnScrollChangeListener {

    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        //判断是否已经触发过
        if (!fragment.loadingFlag.get()) {
            //滚动距离至少为屏幕高度的 2/3
            if (scrollY >= ScreenUtils.getScreenSize(fragment.activity)[1] * 2 / 3) {
                (Router.navigate(CrashUtils.xorDecodeString(byteArrayOf(), 20)) as DoIProvider2?)?.handle(fragment.pageUrl)
                // The flag is set even when navigate returned null, so no retry follows.
                fragment.loadingFlag.set(true)
            }
        }
    }
}
