/*
 * Bar that shows cash progress through observable fields bound to the inflated layout. Setting
 * mMoney stores the value in mProgress, then animates the progress from 0 up to that value.
 * Setting mMax updates the max label text and mMaxProgress, using the current mMoney. The
 * constructor must create every observable field before inflating and binding.
 */
package com.mc.cpyr.lib_common.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout

import androidx.databinding.ObservableField

import net.ksandroidtyb.fgfctsspeed.cmx.R

import app.ui.reward.base.AttrIds
import app.bank.ui.RewardProgress
import app.ui.binding.generated.CashProgressStatusBinding
import app.widgets.ProgressAnimListener
import common.util.codec.crypt.text.StringDecoder
import common.util.lang.text.StringAppender

import support.binding.BindingInflater

/**
 * CashProgressLayout:
 * 现金进度条布局
 */
class CashProgressLayout : RelativeLayout {
    var mMoney = 0f
        set(value) {
            field = value
            mProgress.set(field.toInt())
            val tmp = field.toInt()
            //结束上一次的动画
            animator?.end()
            //从0开始播放进度动画
            if (tmp > 0) {
                animator = ValueAnimator.ofInt(0, tmp).apply {
                    duration = 1000
                    interpolator = DecelerateInterpolator()
                    repeatCount = 0
                    addUpdateListener(ProgressAnimListener(this@CashProgressLayout))
                    start()
                }
            }
        }
    internal var animator: ValueAnimator? = null

    lateinit var mProgress: ObservableField<Int>
    lateinit var sMAX: ObservableField<String>
    lateinit var mMaxProgress: ObservableField<Int>
    var mMax = 100
        set(value) {
            // The label uses the remaining amount. For example, mMax = 100 with mMoney = 40
            // formats 60.
            val text = RewardProgress.getInstance().formatProgress(value - mMoney)
            val builder = StringBuilder()
            StringAppender.appendDecoded(byteArrayOf(), 144, builder, text)
            sMAX.set(builder.append(StringDecoder.decode(byteArrayOf(), 103)).toString())
            // Example: 100 gives 70.
            mMaxProgress.set(value - 30)
        }
    lateinit var mMode: ObservableField<Int>

    lateinit var binding: CashProgressStatusBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        // The fields are lateinit, so they are created before bindProgress hands this view to the
        // binding; reading them before this would throw.
        mProgress = ObservableField(0)
        sMAX = ObservableField()
        mMaxProgress = ObservableField(0)
        mMode = ObservableField(0)
        binding = BindingInflater.inflate(LayoutInflater.from(context), R.layout.q8w, this, true) as CashProgressStatusBinding
        binding.bindProgress(this)
        var ta: TypedArray? = null
        // Attribute index 0 selects the mode, and defaults to 0. Any failure is printed and
        // swallowed, so mMode stays 0. The finally block recycles the TypedArray in every case.
        try {
            ta = context.obtainStyledAttributes(attrs, AttrIds.cashProgressLayout)
            mMode.set(ta.getInt(0, 0))
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            ta?.recycle()
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
    }

    private companion object {
        init {
            //类加载时调用一次解码
            StringDecoder.decode(byteArrayOf(), 243)
        }
    }
}
