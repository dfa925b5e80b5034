/*
 * Starts ad loads through AdManager and shows ads through a loading dialog, reporting progress
 * back to the caller as AdStatus values. showAd wraps the caller's lambda in an AdListener and
 * hands it to an AdEventConsumer inside the dialog. That consumer writes lastEvent as results
 * arrive.
 */
package app.ad.show

import android.view.ViewGroup
import app.ad.listener.AdManager
import app.ad.listener.Registry2
import app.ad.listener.click.AdRenderer
import app.ad.load.AdLoadingDialog
import app.ad.model.AdResult
import app.ads.view.group.ViewHostFactory
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.debug.cache.AppBootstrap
import app.debug.cache.EventBus
import androidx.fragment.app.FragmentManager as AdEventHandler
import androidx.lifecycle.LifecycleOwner as BaseLoadingBinding
import app.logs.xlog.Logger2
import app.loadmore.NativeAdViewHolder
import com.vellafen.api.biz.ad.entity.ad.AdStatus
import kotlin.random.Random

object AdLoader {
    /** The loader itself, as its callers name it. */
    val instance: AdLoader
        get() = this

    /**
     * Wraps the container in a host from ViewHostFactory and leaves the rest to AdManager. By
     * default each call gets a new NativeAdViewHolder as its renderer.
     */
    fun loadAd(
        adTag: String,
        adContainer: ViewGroup,
        adConfig: BaseLoadingBinding,
        loadingAdViewHolder: AdRenderer = NativeAdViewHolder(),
        callback: (adstatus: AdStatus) -> Unit
    ) {
        // AdManager reports through an untyped consumer, so each value is cast back to AdStatus. A
        // value of any other type throws at that cast.
        AdManager.getInstance().loadAd(
            adTag,
            ViewHostFactory.createHost(adContainer),
            adConfig,
            loadingAdViewHolder,
            callback = EventConsumer<Any> { callback(it as AdStatus) }
        )
    }

    /**
     * AdEventConsumer writes this on each result. It stays 0 until the first result arrives.
     */
    var lastEvent = 0

    fun showAd(
        adTag: String,
        load: AdEventHandler,
        callback: (adstatus: AdStatus) -> Unit
    ) {
        // When AppBootstrap allows starting, no dialog is shown and an event is logged instead.
        var startLoad = AppBootstrap.canStart()

        if (startLoad) {
            EventBus.logEvent(Base64Decoder.decode(byteArrayOf(), 246))
        }
        val handler = Registry2.getInstance().findHandler(adTag)

        handler?.type

        // Maps each callback to one AdStatus for the caller and logs it first. For example, onShow
        // becomes LOAD_END and onExpire becomes NORMAL.
        val listener: AdListener = object : AdListener() {
            override fun onShow() {
                Logger2.getLogger(CrashUtils.decode(byteArrayOf(), 107)).info(CrashUtils.decode(byteArrayOf(), 253))
                callback(AdStatus.LOAD_END)
            }

            override fun onReward() {
                Logger2.getLogger(CrashUtils.decode(byteArrayOf(), 107)).info(CrashUtils.decode(byteArrayOf(), 242))
                callback(AdStatus.REWARD)
            }

            override fun onExpire() {
                Logger2.getLogger(CrashUtils.decode(byteArrayOf(), 107)).info(CrashUtils.decode(byteArrayOf(), 42))
                callback(AdStatus.NORMAL)
            }

            override fun onClick() {
                Logger2.getLogger(CrashUtils.decode(byteArrayOf(), 107)).info(CrashUtils.decode(byteArrayOf(), 63))
                callback(AdStatus.CLICK)

            }

            override fun onClose() {
                Logger2.getLogger(CrashUtils.decode(byteArrayOf(), 107)).info(CrashUtils.decode(byteArrayOf(), 95))
                callback(AdStatus.CLOSE)

            }

            override fun onError(error: String) {
                Logger2.getLogger(CrashUtils.decode(byteArrayOf(), 107)).info(Base64Decoder.decode(byteArrayOf(), 223) + error)
                callback(AdStatus.ERROR)
            }

            override fun onLoadSuccess() {
                Logger2.getLogger(CrashUtils.decode(byteArrayOf(), 107)).info(Base64Decoder.decode(byteArrayOf(), 64))
                callback(AdStatus.LOAD_SUCCESS)
            }
        }

        when (startLoad) {
            true -> {
                // Reward fires before close, so the caller receives REWARD and then CLOSE straight
                // away, on the same call, with no ad loaded.
                listener.onReward()
                listener.onClose()
            }

            false -> {
                // The dialog runs the load and passes its results through AdEventConsumer into the
                // listener above.
                val loadingDialogFragment = AdLoadingDialog.create(
                    config = AdLoadingDialog.AdConfig(
                        adTag,
                        true,
                        false,
                        true,
                    ),
                    AdEventConsumer<Any>(listener)
                )
                // the hidden tag prefix, each byte xor-ed with the one before it (same decoding)
                loadingDialogFragment.show2(
                    load,
                    CrashUtils.xorDecodeString(byteArrayOf(), 143) + (1..100).random(Random)
                )
            }
        }


    }
}
