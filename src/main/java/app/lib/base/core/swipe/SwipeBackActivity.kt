package app.lib.base.core.swipe

import androidx.appcompat.app.AppCompatActivity
import com.tz.gg.zz.swipeback.SwipeBackLayout

/** An activity that the user closes by swiping its content aside; it holds the layout that follows the finger. */
abstract class SwipeBackActivity : AppCompatActivity() {
    var swipeLayout: SwipeBackLayout? = null

    open fun disableTransition() {}

    open fun onSwipeStart() {}

    open fun onSwipeEnd() {}
}
