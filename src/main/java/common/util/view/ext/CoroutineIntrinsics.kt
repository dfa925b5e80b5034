package common.util.view.ext

import android.widget.TextView

/**
 * View helpers shared by the weather widgets.
 */
object CoroutineIntrinsics {
    @JvmStatic
    fun applyTextColor(view: TextView, color: Int) {
        view.setTextColor(color)
    }
}
