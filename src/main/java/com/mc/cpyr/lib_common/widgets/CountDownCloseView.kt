/*
 * Close button that starts its countdown as soon as it is built. The view starts disabled. A
 * CountDownTick then runs for countSeconds seconds, ticking once a second.
 */
package com.mc.cpyr.lib_common.widgets

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import net.ksandroidtyb.fgfctsspeed.cmx.R

import app.ui.reward.base.AttrIds
import app.widgets.CountDownTick
import app.logs.xlog.Logger2
import app.crash.util.CrashUtils

/**
 * 倒计时关闭按钮
 */
class
CountDownCloseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    lateinit var title: AppCompatTextView
    lateinit var closeIcon: AppCompatImageView

    var timer: CountDownTimer? = null

    var countSeconds = 3

    private val log: Logger2.NamedLogger
        get() = Logger2.getLogger(CrashUtils.decode(byteArrayOf(), 87))

    init {
        val view = inflate(context, R.layout.fl8, this)
        title = view.findViewById<AppCompatTextView>(R.id.jmx)!!
        closeIcon = view.findViewById<AppCompatImageView>(R.id.o8c)!!
        val ta = context.obtainStyledAttributes(attrs, AttrIds.countDownCloseView)
        // Attribute index 0 sets the length of the countdown and defaults to 3; for example, 3
        // gives a 3000 ms timer.
        countSeconds = ta.getInteger(0, 3)
        ta.recycle()
        isEnabled = false
        // The timer starts in init, so the countdown begins when the view is built, not when it is
        // attached.
        timer = CountDownTick(this, countSeconds * 1000L, 1000L)
        timer?.start()
    }

    companion object {
        /** The view's logger, for its countdown. */
        internal fun logOf(view: CountDownCloseView): Logger2.NamedLogger = view.log
    }
}
