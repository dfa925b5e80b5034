/*
 * Full-screen activity that shows one ad slot passed in through static soft references.
 * startActivity stores the slot and callback, then launches the activity. initView reads the slot
 * back and has AdLoader build the ad into the top frame, finishing at once if the slot or its id
 * is missing. The activity closes on its second resume. onDestroy reports an ERROR result to the
 * callback if both references are still reachable, then clears both statics.
 */
package com.vellafen.api.biz.ad

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import app.ad.listener.AdLinkLoader
import app.ad.listener.AdLoader
import app.ad.listener.AdStateConsumer
import app.ads.view.group.ViewGroupHost
import app.ad.model.AdResult
import app.ad.model.slot.AdRequest
import app.data.resource.ResultCallback
import com.vellafen.api.biz.ad.databinding.FrameBinding
import androidx.databinding.ViewDataBinding
import app.base.mvvm2.BaseViewModel
import app.base.mvvm2.DefaultViewModel
import app.base.mvvm.binding.BindingActivity
import app.crash.log.MessageLogger as LogService
import app.util.crypto.text.codec.StringDecoder
import app.util.message.MessageBuilder
import com.vellafen.api.biz.ad.entity.ad.AdStatus
import java.lang.ref.SoftReference
import lib.codec.TextDecoder
import net.ksandroidtyb.fgfctsspeed.cmx.R

class AdActivity : BindingActivity<ViewDataBinding, BaseViewModel>() {

    companion object {
        /**
         * Soft references can be cleared under memory pressure, so every reader must handle get()
         * returning null.
         */
        var currentSlot: SoftReference<AdSlot2>? = null
        @JvmField
        var resultCallback: SoftReference<ResultCallback<AdResult<AdRequest>>>? = null
        fun startActivity(
            context: Context,
            slot: AdSlot2,
            callback: ResultCallback<AdResult<AdRequest>>?
        ) {
            // This overwrites any earlier slot. A null callback leaves the previous resultCallback
            // in place.
            currentSlot = SoftReference(slot)
            callback?.let {
                resultCallback = SoftReference(it)
            }
            val intent = Intent(context, AdActivity::class.java)
            if (context !is Activity) {
                // 如果是非Activity的环境，需要增加FLAG_ACTIVITY_NEW_TASK
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private var resumedOnce = false

    override fun getLayoutId(): Int {
        return R.layout.pj9
    }

    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this)[DefaultViewModel::class.java]
    }

    override fun initData() {

    }

    override fun initView(bundle: Bundle?) {
        // This is null if startActivity never ran, if onDestroy already cleared the reference, or
        // if the slot was reclaimed.
        val slot = currentSlot?.get()
        val slotId = slot?.slotId
        if (slot == null || slotId.isNullOrEmpty()) {
            LogService.log(
                TextDecoder.decode(byteArrayOf(), 24),
                MessageBuilder.appendDecodedReturn(
                    byteArrayOf(), 81,
                    StringBuilder()
                        .append(StringDecoder.decode(byteArrayOf(), 110))
                        .append(slot)
                        .append(TextDecoder.decode(byteArrayOf(), 255))
                        .append(slotId)
                )
            )
            // If the slot exists but its id is empty, the resulting onDestroy still reports an
            // ERROR result to the callback.
            finish()
            return
        }
        // The binding is cast to FrameBinding, so the layout must produce that binding type or
        // this throws ClassCastException.
        AdLoader.getInstance().createAd(
            slotId,
            ViewGroupHost((binding as FrameBinding).frameTop),
            this,
            AdLinkLoader(slot),
            AdStateConsumer(this, slot)
        )
    }

    override fun initObserver() {
        window.let { window ->
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

            // draw into the display cutout
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {//for android 9.0
                val lp = window.attributes
                // SHORT_EDGES lets content draw into the display cutout. It is applied only on API
                // 28 and up, where the field exists.
                lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window.attributes = lp
            }
        }
        actionBar?.hide()
        supportActionBar?.hide()
        val slot = currentSlot?.get()
        // barVisible defaults to true, and a missing slot also counts as visible, so the bottom
        // frame is hidden only when a slot explicitly sets it to false.
        val hideBottomBar = slot?.barVisible == false
        if (hideBottomBar) {
            (binding as FrameBinding).frameBottom.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val slot = currentSlot?.get()
        val callback = resultCallback?.get()
        // Any destroy with both references alive is reported as ERROR. The message is picked by
        // slot.fullScreen.
        if (slot != null && callback != null) {
            val errorMessage = if (slot.fullScreen) StringDecoder.decode(byteArrayOf(), 16)
            else StringDecoder.decode(byteArrayOf(), 78)
            val result =
                AdResult(AdRequest(slot.slotId), AdStatus.ERROR, errorMessage)
            callback.accept(
                result
            )
        }
        // Clearing the statics stops a later instance from reusing this slot and callback.
        currentSlot = null
        resultCallback = null

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A relaunch while this activity is running reads currentSlot again and creates another ad
        // in the same frame.
        initView(null)
    }

    override fun onResume() {
        super.onResume()
        // The first resume is the initial display. Any later resume, such as returning after
        // another activity covered this one, finishes the activity.
        if (resumedOnce) {
            finish()
        }
        resumedOnce = true
    }

    /**
     * Only slotId is in the primary constructor, so equals and hashCode ignore the four mutable
     * fields.
     */
    data class AdSlot2(val slotId: String) {
        @JvmField var title: String? = null
        @JvmField var subtitle: String? = null
        @JvmField var fullScreen: Boolean = false
        @JvmField var barVisible: Boolean = true

    }
}
