package uikit.view.text

import android.widget.TextView

/** Text helpers of the reward views. */
object ImageLoader {
    object CoroutineIntrinsics {
        /** Shows [view]'s text in [color]. */
        @JvmStatic
        fun applyTextColor(view: TextView, color: Int) {
            view.setTextColor(color)
        }
    }
}
