package com.dn.cxs.dragonking

import app.base.component.AppInitializer
import app.base.component.BaseApplication

/**
 * The application class named in the manifest; the callbacks do the work through [Initializer].
 */
class App : BaseApplication() {

    class Initializer(app: App) : AppInitializer(app)
}
