package app.bridge

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.debug.cache.AppBootstrap

/**
 * Starts the app's screens. Launches wait until the user has accepted the agreement and
 * [release] is called; from then on they start at once.
 */
object ActivityRouter {
    val instance: ActivityRouter get() = this

    private val pending = ArrayList<Pair<Context, Intent>>()
    private var released = false

    @JvmStatic
    fun handleIntent(context: Context, intent: Intent) = dispatch(context, intent)

    @JvmStatic
    fun dispatch(context: Context, intent: Intent) {
        synchronized(pending) {
            if (!released) {
                pending.add(context to intent)
                return
            }
        }
        start(context, intent)
    }

    @JvmStatic
    fun release() {
        val held: List<Pair<Context, Intent>>
        synchronized(pending) {
            released = true
            held = ArrayList(pending)
            pending.clear()
        }
        for ((context, intent) in held) {
            start(context, intent)
        }
    }

    /** Whether launches start at once (the user has accepted the agreement). */
    fun isEnabled(): Boolean = synchronized(pending) { released }

    /** The app's version and extra key, as the debug console shows them. */
    fun getInfo(): Info? = Info(AppBootstrap.appVersion, AppBootstrap.controller.extra)

    class Info(val version: String, val ext: String?)

    private fun start(context: Context, intent: Intent) {
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
