package app.ui.drawable

import android.graphics.Paint

/**
 * Supplies a lambda that builds a new default Paint on every call.
 */
object PaintFactory {
    @JvmField
    val instance: () -> Paint = {
        Paint()
    }
}
