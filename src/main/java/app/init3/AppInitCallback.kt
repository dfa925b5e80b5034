/*
 * Hooks into app startup. On app creation it chains a crash handler in front of the previous
 * default handler and sends activity lifecycle events through one dispatcher to two listeners. It
 * also adds a Registry2 validator that passes when a ReportGate feature check succeeds or the
 * process is flagged as blocked. The other callbacks do nothing, priority is 0 and initialization
 * is not delayed. The companion init runs one decode when the class is first loaded.
 */
package app.init3

import android.app.Application
import android.content.Context
import app.ad.listener.Registry2
import app.ad.splash.lifecycle.ActivityLifecycleTracker
import app.crash.log.CrashLogger
import app.crypto.decode.StringDecoder
import app.data.resource.PackageDirResolver
import app.debug.cache.ReportGate
import app.activity.tracking.ActivityTracker
import app.startup.lifecycle.ActivityLifecycleDispatcher
import com.dn.vi.app.base.app.callback.IAppCallback

class AppInitCallback:IAppCallback {
    companion object {
        init {
            StringDecoder.decode(byteArrayOf(), 72)
        }
    }
    override fun attachBaseContext(application: Application, base: Context) {

    }

    override fun onAppCreate(application: Application) {
        // The enabled flag stops the handler from being installed twice.
        if (!CrashLogger.enabled) {
            CrashLogger.enabled = true
            // The old default must be saved before it is replaced. Swapping these two lines would
            // store CrashHandler as its own default.
            CrashLogger.defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler(CrashLogger.CrashHandler)
        }
        // The dispatcher is registered once with the application, and the listeners are attached
        // to the dispatcher instead of directly to the application.
        application.registerActivityLifecycleCallbacks(ActivityLifecycleDispatcher.instance)
        ActivityLifecycleDispatcher.instance.registerCallback(ActivityLifecycleTracker.logger.value)
        ActivityLifecycleDispatcher.instance.registerCallback(ActivityTracker.getInstance())

        Registry2.holder.getInstance().addValidator(object : PackageDirResolver<Any, Boolean> {
            override fun apply(file: Any): Boolean {
                // 功能已开启时不再检查 application
                val allowed = ReportGate.isFeatureEnabled() || ReportGate.isDbaEnabled(application)

                // This is checked on every call, even when allowed is already true, so
                // reportCount(1) runs each time a blocked process is seen.
                val abTestOptimizationGroup = ReportGate.isBlockedProcess()
                if (abTestOptimizationGroup) {
                    ReportGate.reportCount(1)
                }

                // For example, allowed false and blocked true gives true. Only both false gives
                // false.
                val finalResult = allowed || abTestOptimizationGroup
                return finalResult
            }
        })
    }

    override fun onMainProcessCreate(application: Application) {

    }

    override fun onProcessStart(application: Application) {

    }

    override fun onTrimMemory(application: Application, level: Int) {

    }

    override fun getPriority(): Int {
        return 0
    }
    override fun isDelayedInit(): Boolean {
        return false
    }
}
