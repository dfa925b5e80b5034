package com.dn.cxs.dragonking

import app.base.component.AppInitializer
import app.base.component.BaseApplication
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Root$$app`

/**
 * The application class named in the manifest; the callbacks do the work through [Initializer].
 */
class App : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        // The screens look their pages up through ARouter (the splash asks it for its fragment).
        ARouter.init(this)
        // ARouter finds its route tables by scanning the APK's dex files, which a host without an
        // APK doesn't have: hand it the app's route groups through its dynamic-group call instead.
        val groups = HashMap<String, Class<out IRouteGroup>>()
        `ARouter$$Root$$app`().loadInto(groups)
        for (group in groups.values) {
            ARouter.getInstance().addRouteGroup(group.getConstructor().newInstance())
        }
    }

    class Initializer(app: App) : AppInitializer(app)
}
