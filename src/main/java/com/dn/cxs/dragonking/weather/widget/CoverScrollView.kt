/*
 * Scroll container that snaps to hide its top block once the user scrolls near the end of it, and
 * then stops scrolling itself. onMeasure takes contentHeight from the first grandchild.
 * onScrollChanged triggers scrollToCover when coverEnabled is set, which switches scrollMode to
 * COVER. Interception, touch handling and nested-scroll start all ask updateScrollMode whether
 * this view may still scroll. scrollToTop returns to DEFAULT, and every mode change is reported to
 * the ScrollListener.
 */
package com.dn.cxs.dragonking.weather.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import app.scroll.listener.ScrollListener

class CoverScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? =
        null, defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {
    /**
     * Only when true does onScrollChanged snap into COVER mode.
     */
    var coverEnabled = false

    private var scrollEventListener: ScrollListener? = null


    private var currentScrollY = 0
    private var contentHeight = 0

    private var scrollMode: ScrollMode = ScrollMode.DEFAULT

    /**
     * Distance in pixels before contentHeight at which snapping starts; for example, a
     * contentHeight of 1000 gives a trigger offset of 800.
     */
    private val coverThreshold = 200f

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        Log.d(TAG, "state->$scrollMode----vew--->$target---onNestedScroll-->dy-"+dyConsumed+"--dyUnconsumed-->"+dyUnconsumed+"---type--" + type)
        // In DEFAULT, all vertical distance left over by a nested child scrolls this view and is
        // reported back as consumed; in COVER nothing is consumed.
        if (scrollMode==ScrollMode.DEFAULT){
            consumed[1] = dyUnconsumed
            scrollBy(dxUnconsumed, dyUnconsumed)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        Log.d(TAG, "onInterceptTouchEvent-->${ev?.y}---$contentHeight---$scrollY")

        // th is how much of the top block is still on screen, so a touch with y below th lands on
        // it. Outside that area, COVER lets children take the event while DEFAULT intercepts it.
        val th = contentHeight-scrollY
        val y = ev!!.y
        if ((th>0) && y <th){
            if (updateScrollMode()){
                return super.onInterceptTouchEvent(ev)
            }
            return true
        }
        if (scrollMode!=ScrollMode.DEFAULT) {
            return false
        }

        return true
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Assumes the first child is a ViewGroup with at least one child; otherwise this throws.
        val firstChild = (getChildAt(0) as ViewGroup).getChildAt(0)
        contentHeight  = firstChild.measuredHeight
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        Log.d(TAG, "onScrollChanged--x->" + l + "---y--" + t)
        scrollEventListener?.onScrolled(l, t)
        this.currentScrollY = t

        if (scrollMode==ScrollMode.DEFAULT){
            if (coverEnabled){
                // With contentHeight 1000, an offset of 799 returns here and an offset of 800
                // snaps to 1000.
                if (t < (contentHeight-coverThreshold)) {
                    return
                }
                scrollToCover()
            }
        }
    }


    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        if (nestedScrollAxes == View.SCROLL_AXIS_HORIZONTAL) {
            return false
        }
        if (!updateScrollMode()){
            return false
        }
        // The super call happens only inside this log message; its result is ignored and true is
        // returned.
        Log.d(TAG, "onStartNestedScroll--" + super.onStartNestedScroll(child, target, nestedScrollAxes))
        return true
    }


    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Touches are handled only while updateScrollMode allows it, which also resets COVER to
        // DEFAULT once the offset drops below the trigger.
        if (updateScrollMode()) {
            return super.onTouchEvent(ev)
        }
        return false
    }
    fun scrollToCover() {
        smoothScrollTo(0, contentHeight, 250)
        scrollMode = ScrollMode.COVER
        scrollEventListener?.onScrollModeChanged(scrollMode)
    }

    fun scrollToTop() {
        // fling(0) halts any running fling before the jump to the top and the smooth scroll back
        // to offset 0.
        fling(0)
        fullScroll(View.FOCUS_UP)
        smoothScrollTo(0, 0, 250)
        scrollMode = ScrollMode.DEFAULT
        scrollEventListener?.onScrollModeChanged(scrollMode)
    }


    // Returns whether this view may handle scrolling itself; above the cover threshold the mode falls back to DEFAULT.
    private fun updateScrollMode():Boolean{
        if (currentScrollY < (contentHeight-coverThreshold)){
            scrollMode=ScrollMode.DEFAULT
            return true
        }
        // Past the trigger offset, COVER blocks self-scrolling while DEFAULT still allows it.
        if (scrollMode!= ScrollMode.DEFAULT){
            return false
        }
        return  true
    }

    fun setOnScrollEventListener(event: ScrollListener){
        scrollEventListener = event
    }

    companion object {
        var TAG: String = this::class.java.name
    }
}
