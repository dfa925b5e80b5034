/*
 * Abstract base on O00O0O00 that gives each instance one lazily created DailyForecast and exposes
 * the Application held by AppHolder.
 */
package app.base.mvvm

import android.app.Application
import app.base.component.AppHolder
import app.core.framework.base.common.result.DailyForecast
import o0OoOO00.O0O000O.O00O0O00

abstract class RxBaseComponent : O00O0O00() {
    /**
     * The value is built on first access only, and on that access it is wrapped in a
     * LifecycleDisposer and passed to o0ooo000 with the string "mvvm.RxLifecycle", so closing that
     * wrapper disposes it.
     */
    val lifecycleTrigger: DailyForecast by lazy {
        DailyForecast().also { dis ->
            o0ooo000("mvvm.RxLifecycle", LifecycleDisposer(dis))
        }
    }

    val application: Application
        get() = AppHolder.baseAppComponent.application
}
