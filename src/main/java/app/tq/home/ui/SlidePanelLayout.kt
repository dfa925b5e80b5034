package app.tq.home.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/** The home page's panel; it takes touches only once [touchable] is set (the news feed is in place). */
class SlidePanelLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var touchable = false

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean = touchable && super.dispatchTouchEvent(ev)
}
