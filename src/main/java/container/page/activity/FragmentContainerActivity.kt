/*
 * Turns an intent into a hosted fragment. initViews reads a route string from the extras and asks
 * ARouter to build that route with the remaining extras. The result goes into the view given by
 * getContainerId, which subclasses may override. With no extras, no route, or a route that yields
 * no Fragment, the activity pops its back stack, or finishes when the stack is empty. onPreCreate
 * lays the window out edge to edge under a transparent status bar.
 */
package container.page.activity

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.base.component.StateSafeActivity
import app.crash.log.FragmentHelper
import app.crash.log.MessageLogger
import app.crypto.decode.Base64Decoder
import app.crash.util.o00O0O0o

@Route(path = "/open/activity/container")
open class FragmentContainerActivity : StateSafeActivity() {

    override fun initViews() {
        val extras = intent.extras
        // Without extras the route stays null and the case is only logged.
        val activityUrl = if (extras == null) {
            MessageLogger.logInfo(o00O0O0o.oOoo0oO0(byteArrayOf(), 127), Base64Decoder.decodeBase64Keyed(byteArrayOf(), 246))
            null
        } else {
            extras.getString(o00O0O0o.oOoo0oO0(byteArrayOf(), 250))
        }

        // Null extras or a missing route leave fragment null, which leads to the fallback at the
        // end.
        val fragment = if (extras == null) {
            null
        } else if (activityUrl == null) {
            MessageLogger.logInfo(o00O0O0o.oOoo0oO0(byteArrayOf(), 119), Base64Decoder.decodeBase64Keyed(byteArrayOf(), 244))
            null
        } else {
            MessageLogger.logDebug(o00O0O0o.oOoo0oO0(byteArrayOf(), 29), Base64Decoder.decodeBase64Keyed(byteArrayOf(), 187) + activityUrl)
            // This entry is dropped from the bundle so it is not forwarded to the routed target.
            extras.remove(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 12))

            // The safe cast gives null when the route does not produce a Fragment, which sends
            // control to the fallback.
            ARouter.getInstance()
                .build(activityUrl)
                .with(extras)
                .navigation() as? Fragment
        }

        MessageLogger.logDebug(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 253), o00O0O0o.oOoo0oO0(byteArrayOf(), 215) + fragment)

        if (fragment != null) {
            // The fragment is added with an empty tag into the view id returned by getContainerId.
            FragmentHelper.addFragment(supportFragmentManager, fragment, getContainerId(), "")
        } else {
            // With nothing to show, a pending back-stack entry is popped instead of closing. Only
            // an empty stack finishes the activity.
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else {
                finish()
            }
        }
    }

    override fun onPreCreate(savedInstanceState: Bundle?) {
        window.run {
            statusBarColor = Color.TRANSPARENT
            // Content is drawn under the status bar, and the stable flag keeps insets from
            // shifting.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            // The cutout mode only exists from API 28. Short edges lets the window extend into the
            // display cutout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                attributes = attributes.apply {
                    layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
            }
        }

        findViewById<Toolbar>(com.qq.e.R.id.action_bar)
    }

    /**
     * Defaults to the activity's content root. Subclasses return another view id to host the
     * fragment elsewhere.
     */
    open fun getContainerId(): Int {
        return android.R.id.content
    }

    companion object {
        init {
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 183)
        }
    }
}
