/*
 * Stacks two children vertically and, when enableScroll is false, lets an upward drag shift both
 * up by a shared negative offset so the second child slides over the first. dispatchTouchEvent
 * watches raw touches and switches from NORMAL to SCROLL once scrollChild reports isActive and the
 * finger moves up. From then on a GestureDetector receives the events, its onScroll changes
 * scrollY, and onLayout clamps the offset and places both children from it. On release,
 * startFinishAnimation animates scrollY either to full cover or back to the rest position and sets
 * the final mode. Offset and mode changes are reported through OnPullCoverListener.
 */
package com.dn.cxs.calendarblue.widget

import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import common.ui.view.widget.pullcover.IPullCover
import kotlin.math.abs

/**
 * 上拉时第二个子 View 随第一个子 View 一起上移，最终覆盖第一个子 View。
 */
class PullCoverLayout : FrameLayout, GestureDetector.OnGestureListener {
    private val gestureDetector: GestureDetector

    var firstView: View? = null
    var secondView: View? = null
    /**
     * Shared vertical offset of both children; onLayout keeps it between minus the first child's
     * height and 0, where negative means shifted up.
     */
    private var scrollY = 0 //Y轴滚动增量
    private var mode = Mode.NORMAL
    /**
     * Y of the previous touch event, compared with the current one to detect an upward move.
     */
    private var lastY = 0
    /**
     * An upward move can switch to SCROLL only while this reports isActive; onFinishInflate sets
     * it from the first child if that child implements IPullCover.
     */
    var scrollChild: IPullCover? = null

    /**
     * 为 true 时不处理覆盖滑动，直接走默认的事件分发
     */
    var enableScroll = true
    /**
     * Settle animation; onDown cancels it, and the next startFinishAnimation replaces it.
     */
    private var finishAnimator: ValueAnimator? = null
    private var pullCoverListener: OnPullCoverListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        setWillNotDraw(false)
        gestureDetector = GestureDetector(context, this).apply {
            // Long press stays off so that holding a finger still before dragging does not stop
            // onScroll callbacks.
            setIsLongpressEnabled(false)
        }
    }

    /**
     * 获取可滑动的高，不超过自身的高
     */
    private fun getCanScrollHeight(): Int {
        val tempHeight = getFirstHeight()
        return if (tempHeight > getHeight()) {
            getHeight()
        } else {
            tempHeight
        }
    }

    /**
     * 获取第一子View的高
     */
    private fun getFirstHeight(): Int {
        val view = firstView
        return view?.height ?: 0
    }

    private fun setMMode(mMode: Mode) {
        mode = mMode
        pullCoverListener?.onModeChanged(mode)
    }

    /**
     * Listeners always get 0 as the old value here, with the new offset second.
     */
    private fun setMScrollY(mScrollY: Int) {
        this.scrollY = mScrollY
        pullCoverListener?.onScrollYChanged(0, mScrollY)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null || enableScroll) {
            return super.dispatchTouchEvent(ev)
        }
        // Without a pull-cover child nothing can enter SCROLL, so touches go through the normal
        // dispatch.
        val iPullCover = scrollChild ?: run {
            Log.i(
                "PullCoverLayout",
                "dispatchTouchEvent: iPullCover is null"
            )
            return super.dispatchTouchEvent(ev)
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                Log.i(
                    "PullCoverLayout",
                    "dispatchTouchEvent: down"
                )
                lastY = ev.y.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val tempY = ev.y.toInt()
                Log.i(
                    "PullCoverLayout",
                    "dispatchTouchEvent: move mMode:" + mode +
                            " mLastY:" + lastY +
                            " y:" + tempY
                )
                // Only NORMAL can enter SCROLL; in COVER no move changes the mode.
                if (mode == Mode.NORMAL) {
                    //向上滑动
                    if (iPullCover.isActive() && lastY > tempY) {
                        setMMode(Mode.SCROLL)
                    }
                }
                lastY = tempY
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                Log.i(
                    "PullCoverLayout",
                    "dispatchTouchEvent: up"
                )
                Log.i(
                    "PullCoverLayout",
                    "isExeAnimator: mMode:" + mode +
                            " mScrollY:" + scrollY +
                            " firstHeight:" + firstView?.height
                )
                // A release settles only when the children were moved: more than 100 px animates
                // to cover, less animates back. For example, scrollY -150 gives cover and -60
                // gives the rest position.
                if (mode != Mode.COVER && scrollY != 0) {
                    val flag = Math.abs(scrollY) > 100

                    Log.i(
                        "PullCoverLayout",
                        "isCoverScroll: mScrollY:" + scrollY
                    )
                    startFinishAnimation(flag)
                }
            }
        }
        if (mode == Mode.SCROLL) {
            //SCROLL 模式下由手势检测处理滑动，不再分发给子 View
            gestureDetector.onTouchEvent(ev)
        }
        // The mode is read after the detector has run, so a down that onDown turned back to NORMAL
        // still reaches the children.
        return mode == Mode.SCROLL || super.dispatchTouchEvent(ev)
    }

    /**
     * Runs only for events passed to the detector. In COVER it ignores the gesture; otherwise it
     * returns to NORMAL and stops any settle animation so the finger takes over.
     */
    override fun onDown(e: MotionEvent): Boolean {
        Log.i(
            "PullCoverLayout",
            "onDown mMode:" + mode
        )
        if (mode == Mode.COVER) {
            return false
        }
        setMMode(Mode.NORMAL)
        if (finishAnimator != null) {
            finishAnimator!!.cancel()
            finishAnimator = null
        }
        return true
    }

    /**
     * onLayout positions only the two children picked here.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        Log.i(
            "PullCoverLayout",
            "onFinishInflate: count:" + getChildCount()
        )
        val childCount = getChildCount()
        if (childCount > 0) {
            val childAt = getChildAt(0)
            firstView = childAt
            if (childAt is IPullCover) {
                scrollChild = childAt
            }
        }
        if (childCount > 1) {
            secondView = getChildAt(1)
        }
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        Log.i(
            "PullCoverLayout", "onFling: velocityX:" + velocityX + " velocityY:" + velocityY +
                    " mFinishAnimator:" + finishAnimator
        )
        // Flings do not move the children; the release branch in dispatchTouchEvent decides where
        // they settle.
        return false
    }

    /**
     * Above API 23, non-touch motion events go to the gesture detector instead of the default
     * handling.
     */
    override fun onGenericMotionEvent(ev: MotionEvent): Boolean {
        return if (Build.VERSION.SDK_INT > 23) {
            gestureDetector.onGenericMotionEvent(ev)
        } else super.onGenericMotionEvent(ev)
    }

    /**
     * The second child is stacked directly under the first, and both are shifted by scrollY. With
     * a first child 800 high and scrollY -300, the first spans -300 to 500 and the second starts
     * at 500. At -800 the second sits at the top, covering the first.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val paddingLeft = getPaddingLeft()
        val paddingTop = getPaddingTop()
        Log.i("PullCoverLayout", "onLayout: mScrollY:" + scrollY)
        if (scrollY > 0) {
            setMScrollY(0)
        }
        val firstMeasureHeight = firstView?.height ?: 0
        if (scrollY < -firstMeasureHeight) {
            setMScrollY(-firstMeasureHeight)
        }
        Log.i("PullCoverLayout", "showFirstView: mScrollY:" + scrollY)
        val firstView = firstView
        if (firstView != null) {
            firstView.layout(
                paddingLeft,
                paddingTop + scrollY,
                paddingLeft + firstView.measuredWidth,
                paddingTop + scrollY + firstView.measuredHeight
            )
        }
        // 第一个子 View 布局后的高
        val firstHeight = firstView?.height ?: 0
        val secondView = secondView
        if (secondView != null) {
            secondView.layout(
                paddingLeft,
                paddingTop + (firstHeight + scrollY),
                paddingLeft + secondView.measuredWidth,
                paddingTop + (firstHeight + scrollY) + secondView.measuredHeight
            )
        }
    }

    override fun onLongPress(e: MotionEvent) {}
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * distanceY is the previous position minus the current one, so an upward drag is positive and
     * lowers scrollY: 0 minus 30 gives -30. Mostly horizontal moves are left alone.
     */
    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        Log.i(
            "PullCoverLayout", "onScroll: distanceX:" + distanceX + " distanceY:" + distanceY +
                    " mMode:" + mode
        )
        if (abs(distanceX) > abs(distanceY)) {
            return false
        }
        return if (mode == Mode.SCROLL) {
            val y = scrollY - distanceY.toInt()
            setMScrollY(y)
            requestLayout()
            true
        } else {
            false
        }
    }

    override fun onShowPress(e: MotionEvent) {
        Log.i("PullCoverLayout", "onShowPress: ")
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        Log.i("PullCoverLayout", "onSingleTapUp: ")
        return false
    }

    /**
     * Animates scrollY over 500 ms from its current value to the target for the chosen end mode.
     */
    fun startFinishAnimation(isCoverScroll: Boolean) {
        Log.i("PullCoverLayout", "startFinishAnimation: isCover:$isCoverScroll")
        var endScrollY = 0
        val endMode: Mode
        if (isCoverScroll) {
            endMode = Mode.COVER
            endScrollY = -getFirstHeight()
        } else {
            endMode = Mode.NORMAL
            val firstHeight = getFirstHeight()
            // NORMAL usually rests at 0, but a first child taller than the layout stops with its
            // bottom at the layout's bottom: a height of 1000 and a first child of 1200 give -200.
            if (firstHeight > height) {
                endScrollY = height - firstHeight
            }
        }
        Log.i(
            "PullCoverLayout",
            "startFinishAnimation: mScrollY:" + scrollY +
                    " endScrollY:" + endScrollY
        )
        if (finishAnimator != null) {
            finishAnimator!!.cancel()
        }
        finishAnimator = ValueAnimator.ofInt(scrollY, endScrollY).apply {
            setDuration(500)
            setRepeatCount(0)
            setInterpolator(AccelerateInterpolator())
            addUpdateListener { animation ->
                val y = animation.animatedValue as Int
                setMScrollY(y)
                Log.i(
                    "PullCoverLayout",
                    "startFinishAnimation: mScrollY:" + scrollY
                )
                // The end mode is applied only on the frame that reaches the target, so a
                // cancelled animation leaves the mode as it was.
                if (scrollY == endScrollY) {
                    setMMode(endMode)
                }
                requestLayout()
            }
            start()
        }
    }

    /**
     * Sets the mode at once and then animates. COVER goes to full cover, and any other mode goes
     * to the NORMAL rest position, so setMode(SCROLL) ends in NORMAL.
     */
    fun setMode(mode: Mode) {
        if (this.mode == mode) {
            return
        }
        setMMode(mode)
        startFinishAnimation(mode == Mode.COVER)
    }


    fun setOnPullCoverListener(pullCoverListener: OnPullCoverListener) {
        this.pullCoverListener = pullCoverListener
    }

    interface OnPullCoverListener {
        fun onScrollYChanged(oldT: Int, newT: Int)
        fun onModeChanged(newMode: Mode)
    }

    enum class Mode {
        NORMAL, SCROLL, COVER
    }
}
