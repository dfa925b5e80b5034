/*
 * Declares nothing of its own, so it behaves exactly like RxBaseComponent.
 */
package app.startup.lifecycle.callback

import app.base.mvvm.RxBaseComponent

class StartupLoader : RxBaseComponent()
