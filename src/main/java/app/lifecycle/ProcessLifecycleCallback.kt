/*
 * App callback that, when the application is created, sends AppBootstrap readiness changes to
 * ForegroundObserver and sets ConfigStore's retry and thread limits.
 */
package app.lifecycle

import android.app.Application
import android.content.Context

import com.dn.vi.app.base.app.callback.IAppCallback

import app.debug.cache.AppBootstrap
import app.ui.page.ConfigStore
import app.crash.util.CrashUtils

class ProcessLifecycleCallback : IAppCallback {

    /**
     * Int.MAX_VALUE - 1 is far above StartupCallback's priority of 10.
     */
    override fun getPriority(): Int = Int.MAX_VALUE - 1

    /**
     * Returning false marks this callback as not asynchronous.
     */
    override fun isAsync(): Boolean = false

    override fun attachBaseContext(application: Application, context: Context) {}

    override fun onCreate(application: Application) {
        // ForegroundObserver is a single object, so the same instance receives every readiness
        // value.
        AppBootstrap.readyState.observeForever(ForegroundObserver)

        // These limits are set right after the observer is attached: one retry and three threads.
        ConfigStore.instance.maxRetries = 1
        ConfigStore.instance.threadCount = 3
    }

    override fun onTerminate(application: Application) {}
    override fun onLowMemory(application: Application) {}
    override fun onTrimMemory(application: Application, level: Int) {}

    companion object {
        init {
            CrashUtils.xorDecodeString(byteArrayOf(), 253)
        }
    }
}
