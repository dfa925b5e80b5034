/*
 * Groups an AppInitializer and a ForegroundChecker, with @JvmField exposing both as plain Java
 * fields.
 */
package app.di.component

import app.base.component.AppInitializer
import app.base.component.ForegroundChecker

class AppDependencies(
    @JvmField val appInitializer: AppInitializer,
    @JvmField val appStatus: ForegroundChecker,
)
