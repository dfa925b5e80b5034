/*
 * Shows a splash screen that waits one second and then loads an ad into its container, using a
 * selector id taken from the fragment arguments. When the fragment is ready, it reads a cached
 * install flag, broadcasts the flow path parameters on the event bus and stretches the background
 * to the screen width. Ad results come back through a callback that maps each status ordinal to a
 * call on the listener. Two statuses end the flow through finishFlow, which closes the hosting
 * activity and reports the install flag to the lifecycle monitor.
 */
package app.ad.plaque.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.activity.lifecycle.ActivityLifecycleMonitor
import app.ad.listener.AdLoader
import app.ad.model.AdResult
import app.ad.model.slot.AdRequest
import app.ad.model.slot.AdStatusObserver
import app.ad.splash.loader.setOnDebouncedClick
import app.ads.view.group.ViewGroupHost
import app.ad.status.view.AdStatusBinder
import app.base.cache.ExpiringCache
import app.base.component.BaseBindingFragment
import app.base.component.ScreenMetrics
import app.base.component.StateSafeActivity
import app.binding.layout.SplashBinding2 as SplashBinding
import app.boot.tasks.LogRegistry
import app.crypto.decode.StringDecoder
import app.data.resource.ResultCallback
import app.debug.cache.EventBus
import app.router.core.Router
import app.store.kv.text.XorStrings
import com.tz.gg.appproxy.config.bean.FlowPath
import com.tz.gg.pipe.kl.KL
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashFragment : BaseBindingFragment<SplashBinding>() {

    /**
     * Read when each ad result arrives, so it can be assigned at any time before then; while it is
     * null, status changes are only logged.
     */
    var listener: AdStatusObserver? = null

    /**
     * Read only once, in onActivityCreated, so it must be set before then; a null value broadcasts
     * an empty map.
     */
    var flowPath: FlowPath? = null

    /**
     * Stays false until onActivityCreated reads the cache, and is passed to onSplashFinished by
     * finishFlow.
     */
    private var installFlow: Boolean = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SplashBinding {
        return SplashBinding.inflate(inflater, container, false)
    }

    /**
     * Closes the activity through closeActivity when it is a StateSafeActivity, otherwise through
     * finish; when the fragment is detached, activity is null and nothing closes, but the monitor
     * can still be notified.
     */
    fun finishFlow() {
        val activity = activity
        if (activity is StateSafeActivity) {
            activity.closeActivity()
        } else {
            activity?.finish()
        }

        val kl = Router.navigate(StringDecoder.Base64Decoder.decodeBase64Keyed(byteArrayOf(), 141)) as KL?
        if (kl?.isEnabled() != false) {
            ActivityLifecycleMonitor.instance.onSplashFinished(installFlow)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val selectorId = arguments?.getString(argumentKey)
        // Without a selector id, no ad is requested and the flow ends at once.
        if (selectorId == null) {
            finishFlow()
            return
        }
        // A missing or non-Boolean cached value leaves installFlow false.
        installFlow = (ExpiringCache.getInstance().get(StringDecoder.Base64Decoder.decodeBase64Keyed(byteArrayOf(), 127)) as? Boolean) ?: false
        val authKey = app.crash.util.CrashUtils.xorDecodeString(byteArrayOf(), 122)
        EventBus.broadcast(authKey, flowPath?.param ?: emptyMap<String, String>())

        val imageView = binding.backgroundView
        // When layoutParams is null, the background keeps its inflated size.
        imageView.layoutParams?.let {
            it.width = ScreenMetrics.screenWidth
            it.height = ViewGroup.LayoutParams.MATCH_PARENT
            imageView.layoutParams = it
            imageView.requestLayout()
        }

        // Tied to the view lifecycle, so if the view is destroyed within the 1000 ms delay, the
        // coroutine is cancelled and no ad is requested.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            delay(1000L)
            AdLoader.getInstance().loadAd(
                selectorId,
                ViewGroupHost(binding.adContainer),
                viewLifecycleOwner,
                AdStatusBinder(),
                callback = object : ResultCallback<AdResult<AdRequest>> {
                    override fun accept(t: AdResult<AdRequest>) {
                        val adResult = t
                        val resultBytes = byteArrayOf()
                        XorStrings.xorDecode(resultBytes, 63)
                        LogRegistry.getPrimaryLog().info("$logTag ${String(resultBytes, Charsets.UTF_8)}$adResult")
                        // Branches on the position of the status in its enum
                        when (adResult.status.ordinal) {
                            3 -> {
                                val messageBytes = byteArrayOf()
                                XorStrings.xorDecode(messageBytes, 38)
                                LogRegistry.getPrimaryLog().info("$logTag ${String(messageBytes, Charsets.UTF_8)} ")
                                listener?.onLoading()
                            }
                            4 -> {
                                val messageBytes = byteArrayOf()
                                XorStrings.xorDecode(messageBytes, 186)
                                LogRegistry.getPrimaryLog().info("$logTag ${String(messageBytes, Charsets.UTF_8)} ")
                                listener?.onLoadFailed()
                            }
                            // Notifies the listener before closing, so listener code runs while
                            // the activity is still open.
                            6 -> {
                                val messageBytes = byteArrayOf()
                                XorStrings.xorDecode(messageBytes, 41)
                                LogRegistry.getPrimaryLog().info("$logTag ${String(messageBytes, Charsets.UTF_8)} ")
                                listener?.onLoaded()
                                finishFlow()
                            }
                            7 -> {
                                val prefix = StringDecoder.Base64Decoder.decodeBase64Keyed(byteArrayOf(), 63)
                                val messageBytes = byteArrayOf()
                                XorStrings.xorDecode(messageBytes, 3)
                                LogRegistry.getPrimaryLog().info("$logTag$prefix${String(messageBytes, Charsets.UTF_8)} ")
                                listener?.onClosed()
                                finishFlow()
                            }
                        }
                    }
                },
            )
        }
        // Clicks on the action image are debounced and handed to a FlowViewHandler that holds this
        // fragment.
        binding.actionImage.setOnDebouncedClick(FlowViewHandler(this))
    }

    /**
     * Both keys are computed once, when the class initializes, and are shared by every instance.
     */
    companion object {
        @JvmField
        val logTag: String

        @JvmField
        val argumentKey: String

        init {
            logTag = app.crash.util.CrashUtils.xorDecodeString(byteArrayOf(), 9)

            argumentKey = app.crash.util.CrashUtils.xorDecodeString(byteArrayOf(), 104)
        }
    }
}
