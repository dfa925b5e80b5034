/*
 * Shows the user's gold in two text views tinted with one color attribute. setGoldNum first
 * searches this view and its ancestors for a LifecycleOwner tag. When it finds one, it animates
 * the gold text from the stored total to the new total. It then adds the amount to the shared
 * RewardProgress total.
 */
package com.mc.cpyr.lib_common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewParent

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import net.ksandroidtyb.fgfctsspeed.cmx.R

import app.ui.reward.base.AttrIds
import app.animation.transition.AnimationController
import app.animation.transition.ValueAnimationController
import app.bank.ui.RewardProgress
import app.widgets.GoldUpdateLambda
import app.logs.xlog.Logger2

import androidx.lifecycle.LifecycleOwner as BaseLoadingBinding
import uikit.view.text.ImageLoader

/**
 * 我的金币展示
 */
class MySelfGoldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    lateinit var myselfTitle: AppCompatTextView
    lateinit var myselfGold: AppCompatTextView
    var color = 0

    private val log: Logger2.NamedLogger
        get() = Logger2.getLogger(this::class.java.simpleName)

    init {
        val view = inflate(context, R.layout.nwf, this)
        myselfTitle = view.findViewById<AppCompatTextView>(R.id.w2n)!!
        myselfGold = view.findViewById<AppCompatTextView>(R.id.d3f)!!
        val ta = context.obtainStyledAttributes(attrs, AttrIds.mySelfGoldView)
        // Attribute index 0 sets the color, which defaults to 0, and the same color is applied to
        // both texts.
        color = ta.getColor(0, 0)
        ta.recycle()

        ImageLoader.CoroutineIntrinsics.applyTextColor(myselfTitle, color)
        ImageLoader.CoroutineIntrinsics.applyTextColor(myselfGold, color)
    }

    fun setGoldNum(goldNum: Float) {
        // The tag under R.id.vqm is checked on this view first, then on each parent. The walk
        // stops at the first hit or at a parent that is not a View.
        var vm: BaseLoadingBinding? = this.getTag(R.id.vqm) as BaseLoadingBinding?
        var view: ViewParent? = this.parent
        while (vm == null) {
            if (view is View) {
                vm = view.getTag(R.id.vqm) as BaseLoadingBinding?
                view = view.parent
            } else {
                break
            }
        }
        vm?.let {
            val controller: AnimationController = ValueAnimationController(it, GoldUpdateLambda(it, this, goldNum))
            // The old total is read before addProgress runs, so the animation starts at the
            // previous total. For example, old 50 with goldNum 10 animates from 50 to 60 over 1000
            // ms.
            val old = RewardProgress.getInstance().getProgress() //读取旧的值
            controller.startAnimation(myselfGold, 1000, old, goldNum + old)
        }
        // This runs even when no tag is found, so the total is updated without any animation.
        RewardProgress.getInstance().addProgress(goldNum)
    }
}
