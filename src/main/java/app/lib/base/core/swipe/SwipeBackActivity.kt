package app.lib.base.core.swipe

import app.base.component.BaseActivity
import com.tz.gg.zz.swipeback.SwipeBackLayout

/** An activity that the user closes by swiping its content aside; it holds the layout that follows the finger. */
abstract class SwipeBackActivity : BaseActivity() {
    var swipeLayout: SwipeBackLayout? = null

    override fun initViews() {}

    open fun disableTransition() {}

    open fun onSwipeStart() {}

    open fun onSwipeEnd() {}
}
