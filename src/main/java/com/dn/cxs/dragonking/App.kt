package com.dn.cxs.dragonking

import app.base.component.AppInitializer
import app.base.component.BaseApplication
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The application class named in the manifest; the callbacks do the work through [Initializer].
 */
class App : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        // The screens look their pages up through ARouter (the splash asks it for its fragment).
        ARouter.init(this)
    }

    class Initializer(app: App) : AppInitializer(app)
}
