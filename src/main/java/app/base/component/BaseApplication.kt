/*
 * Base Application that hands each process lifecycle step to an AppInitializer and to the loaded
 * IAppCallback plugins. attachBaseContext installs startup support and then loads the plugins;
 * onCreate dispatches creation. The memory and terminate events fan out to the plugin list that
 * HourlyForecast holds, filtered by matchesProcess.
 */
package app.base.component

import android.app.Application
import android.content.Context
import app.base.component.priority.HourlyForecast
import app.logs.xlog.Logger2
import app.support.startup.StartupInstaller
import com.dn.cxs.dragonking.App

abstract class BaseApplication : Application() {

    /**
     * Created on first access. The cast requires the running instance to actually be an App,
     * otherwise first access throws ClassCastException.
     */
    val appInitializer: AppInitializer by lazy { App.Initializer(this as App) }

    public override fun attachBaseContext(context: Context?) {
        // The base context must be attached before the installer and the plugins run, since they
        // receive this application and context.
        super.attachBaseContext(context)
        StartupInstaller.install(this)
        appInitializer.attachContext(context)
    }

    override fun onCreate() {
        super.onCreate()
        // Must follow attachBaseContext, whose attachContext call stored the callback list
        // dispatched here.
        appInitializer.dispatchOnCreate()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Reading appInitializer forces the lazy creation if it has not happened yet.
        val initializer = appInitializer
        val callbackManager = HourlyForecast.getInstance()
        val application = initializer.application
        // A null list, for example when attachBaseContext received a null context, means nothing
        // is dispatched.
        val callbacks = callbackManager.callbacks
        if (callbacks != null) {
            for (callback in callbacks) {
                if (callbackManager.matchesProcess(callback)) {
                    val message = "AppCb, it lowMemory ($callback)"
                    callback.onLowMemory(application)
                } else {
                    Logger2.debugTagged(
                        "TAG",
                        "process is remote ," + callback.javaClass.name + " running main onLowMemory"
                    )
                }
            }
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        val initializer = appInitializer
        val callbackManager = HourlyForecast.getInstance()
        val application = initializer.application
        val callbacks = callbackManager.callbacks
        if (callbacks != null) {
            for (callback in callbacks) {
                if (callbackManager.matchesProcess(callback)) {
                    val message = "AppCb, it trimMemory ($callback)"
                    // The trim level is passed through unchanged to each matching callback.
                    callback.onTrimMemory(application, level)
                } else {
                    Logger2.debugTagged(
                        "TAG",
                        "process is remote ," + callback.javaClass.name + " running main onTrimMemory"
                    )
                }
            }
        }
    }

    override fun onTerminate() {
        // Android only calls onTerminate in emulated processes, so callbacks cannot rely on
        // receiving it.
        super.onTerminate()
        val initializer = appInitializer
        val callbackManager = HourlyForecast.getInstance()
        val application = initializer.application
        val callbacks = callbackManager.callbacks
        if (callbacks != null) {
            for (callback in callbacks) {
                if (callbackManager.matchesProcess(callback)) {
                    val message = "AppCb, it terminated ($callback)"
                    callback.onTerminate(application)
                } else {
                    Logger2.debugTagged(
                        "TAG",
                        "process is remote ," + callback.javaClass.name + " running main onTerminate"
                    )
                }
            }
        }
    }
}
