package app.service.base

import android.app.Service
import android.content.Intent
import android.os.IBinder

/** Base of the app's plain services: started, never bound. */
open class BaseService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
