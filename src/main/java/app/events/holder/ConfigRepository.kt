package app.events.holder

import app.lock.screen.ui.page.news.NewsLockFragment
import lockscreen.ui.host.LockScreenActivity

/** Queued once the lock screen's news has loaded: puts the news page in front unless it is there. */
class ConfigRepository(private val screen: LockScreenActivity) : Runnable {
    override fun run() {
        val manager = screen.supportFragmentManager
        if (manager.findFragmentByTag(NewsLockFragment.TAG) == null) {
            manager.beginTransaction()
                .replace(android.R.id.content, NewsLockFragment(), NewsLockFragment.TAG)
                .commitAllowingStateLoss()
        }
    }
}
