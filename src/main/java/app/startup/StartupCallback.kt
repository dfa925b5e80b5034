/*
 * Application callback that registers StartupCheck as a Registry2 validator when the application
 * is created, but only in the main process.
 */
package app.startup

import android.app.Application
import android.content.Context

import com.dn.vi.app.base.app.callback.IAppCallback

import app.cache.util.ProcessUtils2
import app.ad.listener.Registry2

class StartupCallback : IAppCallback {

    /**
     * Priority 10 is far lower than ProcessLifecycleCallback's.
     */
    override fun getPriority(): Int = 10

    override fun isAsync(): Boolean = false

    override fun attachBaseContext(application: Application, context: Context) {}

    override fun onCreate(application: Application) {
        // If the current process name counts as a sub process, nothing is registered.
        if (ProcessUtils2.isSubProcess(ProcessUtils2.getProcessName())) {
            return
        }
        // Passes a function reference, so Registry2 calls StartupCheck.apply on each entry it
        // validates.
        Registry2.instance.addValidator(StartupCheck::apply)
    }

    override fun onTerminate(application: Application) {}
    override fun onLowMemory(application: Application) {}
    override fun onTrimMemory(application: Application, level: Int) {}
}
