/*
 * Runs the application start-up sequence: attachContext builds the dependency graph, publishes it
 * to AppHolder, and loads and attaches the IAppCallback plugins; dispatchOnCreate later forwards
 * onCreate to them. The plugin list comes from HourlyForecast as class names, is built by
 * reflection, and is sorted with PriorityComparator. That list is stored back on the
 * HourlyForecast singleton, and later lifecycle dispatchers read it from there, so attachContext
 * must run before any of them. A callback is only invoked when HourlyForecast.matchesProcess
 * accepts it for the current process; otherwise the call is only logged.
 */
package app.base.component

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import app.base.component.priority.HourlyForecast
import app.base.component.priority.PriorityComparator
import app.cache.util.ProcessUtils2
import app.di.component.AppComponent2
import app.di.component.AppDependencies
import app.logs.xlog.Logger2
import app.support.global.GlobalHandlers
import app.util.check.BuilderChecks
import com.dn.vi.app.base.app.callback.IAppCallback

open class AppInitializer(application: Application) {

    @JvmField
    val application: Application
    /**
     * Stays null until attachContext runs; it then holds a checker backed by the registered
     * ActivityTracker.
     */
    var foregroundState: ForegroundChecker? = null

    init {
        this.application = application
    }

    /**
     * 生命周期 Context 挂载
     */
    public open fun attachContext(context: Context?) {
        // The hooks run in a fixed order, init before preInit, and both run before any tracking or
        // dependency setup.
        this.init()
        this.preInit()
        val tracker = ActivityTracker()
        // The tracker only counts Activity events delivered after this registration.
        application.registerActivityLifecycleCallbacks(tracker)
        val checker = ActivityForegroundChecker(tracker)
        foregroundState = checker
        val dependencies =
            AppDependencies(this, checker)
        BuilderChecks.checkRequirement(dependencies, AppDependencies::class.java)
        var callbacks: List<IAppCallback>? = null
        val appComponent = AppComponent2(dependencies, null)
        // Double-checked under the AppHolder lock, so the first component published wins; a
        // component built by a later call is simply dropped.
        if (!AppHolder.hasComponent) {
            synchronized(AppHolder) {
                if (!AppHolder.hasComponent) {
                    AppHolder.baseAppComponent = appComponent
                }
            }
        }
        // A null context skips plugin loading entirely and leaves callbackManager.callbacks
        // untouched.
        if (context != null) {
            val callbackManager = HourlyForecast.getInstance()
            var loaded: ArrayList<IAppCallback>? = null
            try {
                val keyList = callbackManager.getInitializerList(context)
                // With no key list, callbacks stays null and null is what gets stored on the
                // manager.
                if (keyList == null) {
                    Log.i("AppCb", "getInitializerList error: keyList is null")
                } else {
                    loaded = ArrayList()
                    // instantiate every listed class that implements IAppCallback
                    for (className in keyList) {
                        // Each failure is isolated to one class name: a missing class, a missing
                        // no-arg constructor or a failing constructor is printed and skipped. A
                        // class that does not implement IAppCallback is skipped silently.
                        val callback: IAppCallback? = try {
                            val clazz = Class.forName(className)
                            if (IAppCallback::class.java.isAssignableFrom(clazz)) {
                                clazz.getDeclaredConstructor().newInstance() as? IAppCallback
                            } else {
                                null
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        if (callback != null) {
                            loaded.add(callback)
                        }
                    }
                    callbacks = if (loaded.isNotEmpty()) {
                        loaded.sortedWith(PriorityComparator())
                    } else {
                        loaded
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                callbacks = loaded
            }
            // This is the shared list read by dispatchOnCreate and by BaseApplication's memory and
            // terminate handlers.
            callbackManager.callbacks = callbacks
            if (callbacks != null) {
                for (callback in callbacks) {
                    if (callbackManager.matchesProcess(callback)) {
                        val message = "AppCb, it attached ($callback)"
                        callback.attachBaseContext(application, context)
                    } else {
                        Logger2.debugTagged(
                            "TAG",
                            "process is remote ," + callback.javaClass.name + " running main attachBaseContext"
                        )
                    }
                }
            }
        }
    }

    /**
     * Hook for subclasses, called second in [attachContext].
     */
    open fun preInit() {
    }

    /**
     * Hook for subclasses, called first in [attachContext].
     */
    open fun init() {
    }

    /**
     * 生命周期 onCreate
     */
    public open fun dispatchOnCreate() {
        // The global handler is installed in every process, but checkProcess runs only when the
        // process is not a sub-process.
        val processName = ProcessUtils2.getProcessName()
        val inSubProcess = ProcessUtils2.isSubProcess(processName)
        GlobalHandlers.handler = AppGlobalHandler()
        if (!inSubProcess) {
            checkProcess(processName, inSubProcess)
        }
        val callbackManager = HourlyForecast.getInstance()
        // Relies on attachContext having stored the list; if it is null, no callback receives
        // onCreate.
        val callbacks = callbackManager.callbacks
        if (callbacks != null) {
            for (callback in callbacks) {
                if (callbackManager.matchesProcess(callback)) {
                    val message = "AppCb, it created ($callback)"
                    callback.onCreate(application)
                } else {
                    Logger2.debugTagged(
                        "TAG",
                        "process is remote ," + callback.javaClass.name + " running main onCreate"
                    )
                }
            }
        }
    }

    /**
     * Process check hook for subclasses; the base implementation does nothing.
     * @param processName
     * @param inSubProcess
     */
    open fun checkProcess(processName: String, inSubProcess: Boolean) {
    }

    /**
     * Counts live Activities and resumed Activities from lifecycle events.
     */
    class ActivityTracker : Application.ActivityLifecycleCallbacks {
        /**
         * number of Activity (ordinary lifecycle)
         */
        var createdCount = 0
        var resumedCount = 0

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            createdCount++
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {
            resumedCount++
        }

        override fun onActivityPaused(activity: Activity) {
            resumedCount--
        }

        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {
            if (--createdCount == 0) {
                System.currentTimeMillis()
            }
        }
    }

    class ActivityForegroundChecker(detector: ActivityTracker) : ForegroundChecker {

        val tracker: ActivityTracker = detector

        /**
         * The app counts as foreground while at least one Activity is resumed. For example, two
         * resumes and one pause leave 1, which gives true.
         */
        override fun isForeground(): Boolean = tracker.resumedCount > 0
    }
}
