package app.lock.screen.ui.page.notify

import android.app.NotificationManager
import android.content.Context
import app.base.component.AppHolder

/** The notification that can start the lock screen; its id travels in the intent. */
object LockNotifier {
    const val EXTRA_ID = "lock_notify_id"

    @JvmStatic
    fun cancel(id: Int) {
        if (id < 0) return
        val manager = AppHolder.baseAppComponent.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancel(id)
    }
}
