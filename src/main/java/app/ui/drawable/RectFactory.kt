package app.ui.drawable

import android.graphics.Rect

/**
 * Supplies a lambda that returns a new empty Rect on every call.
 */
object RectFactory {
    @JvmField
    val instance: () -> Rect = { Rect() }
}
