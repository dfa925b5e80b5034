package app.common.util.core.base.inject

import android.content.Context
import app.base.component.AppHolder

/** Hands out the app's component as AppHolder keeps it. */
object AppInjector {
    val baseAppComponent: Component get() = Component

    object Component {
        fun context(): Context = AppHolder.baseAppComponent.context
    }
}
