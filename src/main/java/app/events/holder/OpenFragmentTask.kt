/*
 * When run, replaces the LockScreenActivity's content with a new NewsFragment. The swap uses
 * custom enter and exit animations and a decoded fragment tag.
 */
package app.events.holder

import app.news.ui.popup.NewsFragment
import app.crash.util.CrashUtils
import lockscreen.ui.host.LockScreenActivity
import net.ksandroidtyb.fgfctsspeed.cmx.R

class OpenFragmentTask(@JvmField val activity: LockScreenActivity) : java.lang.Runnable {
    override fun run() {
        activity.supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.hgy, R.anim.y00)
            .replace(android.R.id.content, NewsFragment(), CrashUtils.decode(byteArrayOf(), 250))
            .commit()
    }

}
