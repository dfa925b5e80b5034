/*
 * A lottery panel inflated through a binding. It keeps state (lotteryNum, stageItems, scale,
 * weightedPrizes and the listeners) that helper classes holding this view can reach:
 * LotteryTypeDialogAction for throttled icon clicks and LotteryItemChildClickListener for record
 * items. animateResult plays a one-second animation on the back button and reports the type to the
 * anim listener at its start and end. The record grid has no adapter until setStageItemData runs.
 * onDetachedFromWindow drops both listeners.
 */
package com.mc.cpyr.module_lottery.mvvm.view.widgets

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.debug.cache.WeightedPicker
import app.strings.codec.core.impl.runtime.StringDecoder
import app.module.main.screen.binding.ListBinding
import lottery.ui.listener.LotteryTypeListener
import lottery.ui.listener.PositionListener
import app.lottery.module.ui.view.listener.child.LotteryItemChildClickListener
import app.lottery.module.ui.view.listener.child.LotteryTypeDialogAction
import app.lottery.module.ui.view.listener.adapter.LotteryRecordAdapter
import app.config.model2.Span
import app.viewevents.click.source.ClickObservable
import com.mc.cpyr.module_lottery.mvvm.view.LotteryType
import java.util.concurrent.TimeUnit
import net.ksandroidtyb.fgfctsspeed.cmx.R
import reactive.base.core.extensions.observe
import support.binding.BindingInflater

class LotteryView(context: Context) : ConstraintLayout(context, null, 0) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Assigned in init, so it is ready as soon as the constructor returns.
     */
    lateinit var binding: ListBinding
    /**
     * Internal so helpers in this module can read it. It matches the degree view's count only when
     * changed through setLotteryNum.
     */
    internal var lotteryNum: Int = 0
    private var lotteryAnimListener: LotteryTypeListener? = null
    internal var itemClickListener: PositionListener? = null
    /**
     * Starts at 0 and is never written in this class.
     */
    internal var scale: Float = 0f

    private var recordAdapter: LotteryRecordAdapter? = null
    /**
     * Replaced as a whole by setStageItemData. The adapter receives its own mutable copy, so
     * adapter edits do not change this list.
     */
    internal var stageItems: List<Span> = ArrayList()

    // Value ranges picked according to the weight of each lottery type
    internal val weightedPrizes = WeightedPicker<IntRange>().apply {
        // Each range's chance of being picked comes from the matching LotteryType weight.
        addWithWeight(WeightedPicker.WeightedItem(20..50), LotteryType.GOLD.weight)
        addWithWeight(WeightedPicker.WeightedItem(60..70), LotteryType.RED_PACKET.weight)
        addWithWeight(WeightedPicker.WeightedItem(150..200), LotteryType.GIFT_BAG.weight)
    }

    init {
        // attachToParent is true, so the inflated layout is added as this view's child.
        binding = BindingInflater.inflate(LayoutInflater.from(context), R.layout.view_lottery, this, true)
        // Clicks on the icon are throttled to one per second
        ClickObservable(binding.loadingIcon).throttleFirst(1L, TimeUnit.SECONDS)
            .observe(subscriber = LotteryTypeDialogAction(this@LotteryView))
    }

    fun setAutoLotterySwitch(isOn: Boolean) {
        binding.degreeView.setAutoLottery(isOn)
    }

    fun setLotteryNum(value: Int) {
        // The field is stored before the value is forwarded, so helpers reading lotteryNum see the
        // same value as the degree view.
        lotteryNum = value
        binding.degreeView.setAutoNum(lotteryNum)
    }

    fun setItemAdapterOnClickListener(listener: PositionListener?) {
        itemClickListener = listener
    }

    fun setLotteryAnimListener(listener: LotteryTypeListener?) {
        lotteryAnimListener = listener
    }

    fun animateResult(
        type: LotteryType,
        vararg values: Float
    ) {
        binding.backButton.clearAnimation()
        // The values are passed through as keyframes. For example, animateResult(type, 0f, 360f)
        // moves the property from 0 to 360 over 1000 ms.
        val animator = ObjectAnimator.ofFloat(binding.backButton, StringDecoder.decode(byteArrayOf(), 126), *values)
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 1000L
        animator.addListener(object : Animator.AnimatorListener {
            // Reports the type as reset when the animation starts.
            override fun onAnimationStart(animation: Animator) {
                lotteryAnimListener?.onTypeReset(type)
            }

            // Cancelling an Animator also fires onAnimationEnd, so a cancelled run still shows the
            // lottie view and reports the type as selected.
            override fun onAnimationEnd(animation: Animator) {
                binding.lottieView.visibility = VISIBLE
                lotteryAnimListener?.onTypeSelected(type)
            }

            override fun onAnimationCancel(animation: Animator) = Unit

            override fun onAnimationRepeat(animation: Animator) = Unit
        })
        animator.start()
    }

    public override fun onDetachedFromWindow() {
        // Clearing the listeners turns later callbacks into no-ops through the ?. calls.
        lotteryAnimListener = null
        itemClickListener = null
        super.onDetachedFromWindow()
    }

    fun setSwitchBtnOnClickListener(l: CompoundButton.OnCheckedChangeListener?) {
        binding.degreeView.setSwitchListener(l)
    }

    fun setStageItemData(items: List<Span>) {
        stageItems = items
        recordAdapter = LotteryRecordAdapter(stageItems.toMutableList())
        // A horizontal grid with span count 3 has three rows. For example, 7 items fill 3 columns,
        // top to bottom.
        val gridLayoutManager = GridLayoutManager(context, 3, GridLayoutManager.HORIZONTAL, false)
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = recordAdapter
        // Each call builds a new adapter and layout manager, so this click listener has to be set
        // again on every call.
        recordAdapter?.mOnItemChildClickListener = LotteryItemChildClickListener(this@LotteryView)
    }
}
