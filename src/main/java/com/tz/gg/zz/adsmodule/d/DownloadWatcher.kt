/*
 * Broadcast receiver that branches on the intent action. On one action it reads a download id and,
 * if the id is positive, logs it and passes the resolved download to ServiceContainer's completion
 * handler. Another action only logs the id at debug level, and a third is ignored.
 */
package com.tz.gg.zz.adsmodule.d

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.logs.xlog.Logger2
import app.download.web.ServiceContainer
import o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0
import app.crash.util.o00O0O0o
import java.util.concurrent.atomic.AtomicBoolean

class DownloadWatcher(context: Context) : BroadcastReceiver() {

    /**
     * Keeps the application context so the receiver does not hold a shorter-lived context.
     */
    val context: Context = context.applicationContext

    val registered = AtomicBoolean(false)

    /**
     * This is a getter, so the logger is looked up on each access rather than stored.
     */
    private val downloadManager: Logger2.NamedLogger
        get() = Logger2.getLogger(o00O0O0o.oOoo0oO0(byteArrayOf(), 31))

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context or intent ends handling without any action.
        if(context == null || intent == null) {
            return
        }
        when(intent.action){
            o00O0O0o.oOoo0oO0(byteArrayOf(), 156) ->{
                // nothing to do for this action
            }

            OOO0.OOO0(byteArrayOf(), 184) -> {
                // The default of -1 means a missing extra fails the positive check below, and so
                // does an id of 0.
                val downloadId = intent.getLongExtra(o00O0O0o.oOoo0oO0(byteArrayOf(), 134), -1)
                if(downloadId > 0){
                    this.downloadManager.info(OOO0.OOO0(byteArrayOf(), 132) + downloadId)
                    val instance = ServiceContainer.instance
                    // resolve turns the id into a download entry, and that entry is passed to
                    // onDownloadComplete.
                    instance.onDownloadComplete(instance.resolve(downloadId))
                }
            }

            OOO0.OOO0(byteArrayOf(), 108) ->{
                val downloadId = intent.getLongExtra(OOO0.OOO0(byteArrayOf(), 214), -1)
                if(downloadId > 0){
                    this.downloadManager.debug(OOO0.OOO0(byteArrayOf(), 196) + downloadId)
                }
            }
        }
    }

}
