package app.lock.screen.ui.base

import android.os.Bundle
import app.lib.base.core.swipe.SwipeBackActivity
import org.greenrobot.eventbus.EventBus

/** Base of the lock screen: shown over the keyguard, and on the event bus while it lives. */
abstract class BaseLockActivity : SwipeBackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowWhenLocked(true)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** Closes the lock screen unless it is already closing. */
    open fun closeIfNotFinishing() {
        if (!isFinishing) finish()
    }
}
