package app.lifecycle.config

import android.content.Context
import android.content.Intent
import android.view.Gravity
import androidx.fragment.app.Fragment
import app.base.cache.ExpiringCache
import base.page.container.FragmentContainerActivity

/**
 * Shows a flow page: the page factories set how it is placed, then [launch] hands the fragment
 * to the container activity through the shared cache under "Contain:Fragment".
 */
class LaunchBuilder(private val context: Context, private val fragment: Fragment) {
    /** Gravity of the page (17 centre, 80 bottom); [gravity] is the same value. */
    var containerId: Int = Gravity.CENTER
    var gravity: Int
        get() = containerId
        set(value) {
            containerId = value
        }
    var addToBackStack: Boolean = false
    var forceBlank: Boolean = true
    var shouldAnimate: Boolean = true
    var extraCount: Int = 0
    var pageTag: String = ""
        private set
    val animations = IntArray(4)

    fun setTag(tag: String) {
        pageTag = tag
    }

    fun setAnimations(enter: Int, exit: Int, popEnter: Int, popExit: Int) {
        animations[0] = enter
        animations[1] = exit
        animations[2] = popEnter
        animations[3] = popExit
    }

    fun launch() {
        ExpiringCache.getInstance().put(KEY_FRAGMENT, fragment)
        val intent = Intent(context, FragmentContainerActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    companion object {
        const val KEY_FRAGMENT = "Contain:Fragment"
    }
}
