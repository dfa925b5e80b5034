package com.dn.cxs.dragonking

import android.content.Context
import androidx.work.Configuration
import app.activity.lifecycle.AppLifeCallbacks
import app.base.component.AppInitializer
import app.base.component.BaseApplication
import app.boot.tasks.LockScreenManager
import app.debug.cache.AppBootstrap
import app.ui.launch.LaunchIntentHandler
import app.web.intent.IntentHandler
import app.web.intent.IntentHandlerProvider
import app.work.scheduler.WorkScheduler
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Providers$$arouterapi`
import com.alibaba.android.arouter.routes.`ARouter$$Root$$app`
import com.alibaba.android.arouter.routes.`ARouter$$Root$$arouterapi`
import com.alibaba.android.arouter.utils.Consts

/**
 * The application class named in the manifest; the callbacks do the work through [Initializer].
 */
class App : BaseApplication(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        // The app's own state (version, install time) that the start flow and the workers wait on.
        AppBootstrap.init(this)
        storeRouteTables()
        // The screens look their pages up through ARouter (the splash asks it for its fragment).
        ARouter.init(this)
        // The background work: the config watchdog (it asks for the SDK config, online config and MMC work
        // when they are missing), the daily alive event and the retention steps.
        WorkScheduler.scheduleSdkConfigDog(15)
        WorkScheduler.scheduleAppAlive(0)
        WorkScheduler.scheduleAliveCheck(0)
        // The activity callbacks: each resume asks for the online config (ConfigRefreshTask, at most every 15 min).
        registerActivityLifecycleCallbacks(AppLifeCallbacks())
        // The lock screen: its watcher (what the lock plugin hands out as its config) hears the screen go off.
        if (LockScreenManager.enabled) LockScreenManager.watcherHolder.value.onReady()
    }

    /** WorkManager starts on first use with the default configuration (where no start-up provider ran first). */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    /**
     * ARouter finds its route tables by scanning the APK's dex files, or, for a version it has
     * seen, in the list it stored then. A host without an APK has no dex: store the list.
     */
    @Suppress("DEPRECATION")
    private fun storeRouteTables() {
        val info = packageManager.getPackageInfo(packageName, 0)
        getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit()
            .putStringSet(
                Consts.AROUTER_SP_KEY_MAP, setOf(
                    `ARouter$$Root$$arouterapi`::class.java.name,
                    `ARouter$$Providers$$arouterapi`::class.java.name,
                    `ARouter$$Root$$app`::class.java.name
                )
            )
            .putString(Consts.LAST_VERSION_NAME, info.versionName)
            .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
            .apply()
    }

    /** The app's initializer is also its intent handler provider (as [app.activity.lifecycle.BaseAppDelegate] declares): launches go to the main screen. */
    class Initializer(app: App) : AppInitializer(app), IntentHandlerProvider {
        override fun getIntentHandler(): IntentHandler = LaunchIntentHandler()
    }
}
