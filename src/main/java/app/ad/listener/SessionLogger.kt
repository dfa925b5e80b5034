/*
 * Routes ad requests to a Resolver held in the inherited value property, as one shared instance
 * created lazily through AdLoaderFactory.FACTORY. Each Resolver method forwards to that delegate
 * when it is set. When it is not set, the query methods log and return false, and the loading
 * methods give the caller's callback an ERROR AdResult. The convenience loaders build an AdRequest
 * and a ViewHost, then all go through requestAd, so logging and the missing-delegate check happen
 * in one place.
 */
package app.ad.listener

import android.app.Activity
import android.view.ViewGroup
import app.data.resource.ResultCallback
import app.ad.listener.click.AdRenderer
import app.ads.view.group.ActivityViewHost
import app.ads.view.group.ViewGroupHost
import app.ads.view.host.ViewHost
import app.ads.view.host.ViewHostCallback
import app.ad.model.AdResult
import app.ad.model.slot.AdRequest
import app.core.value.Box
import app.crypto.decode.Base64Decoder
import androidx.lifecycle.LifecycleOwner as BaseLoadingBinding
import app.crash.util.CrashUtils
import com.vellafen.api.biz.ad.entity.ad.AdStatus

class SessionLogger : Box<Resolver>(), Resolver {
    companion object {
        /**
         * lazy with only an initializer is synchronized, so the factory runs once even if several
         * threads ask for the instance at the same time.
         */
        private val lazyInstance = lazy(
            AdLoaderFactory.FACTORY
        )

        init {
            // Called for its side effects only; the result is discarded.
            CrashUtils.xorDecodeString(byteArrayOf(), 123)
        }

        /**
         * Returns the same object as instance, and whichever is called first creates it.
         */
        fun getInstance(): SessionLogger {
            return lazyInstance.value
        }

        /** [getInstance], as the close-ad dialog calls it. */
        @get:JvmName("instanceValue")
        val instance: SessionLogger
            get() = lazyInstance.value
    }
    /**
     * With no delegate this logs and returns false, so callers cannot tell a missing delegate from
     * a delegate that answered false.
     */
    override fun accept2(flag: Boolean): Boolean {
        val access = value
        if (access != null) {
            return access.accept2(flag)
        }
        DefaultName.log(
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 38),
            CrashUtils.xorDecodeString(byteArrayOf(), 224)
        )
        return false
    }
    /**
     * The id is logged before the delegate check, so every call is logged. Without a delegate, the
     * consumer still gets one ERROR result for AdRequest(str).
     */
    override fun register(
        str: String,
        consumer: ResultCallback<AdResult<AdRequest>>
    ): Boolean {
        DefaultName.log(
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 158),
            CrashUtils.xorDecodeString(byteArrayOf(), 244) + str
        )
        val access = value
        if (access != null) {
            return access.register(str, consumer)
        }
        consumer.accept(
            AdResult(
                AdRequest(str), AdStatus.ERROR, CrashUtils.xorDecodeString(byteArrayOf(), 3)
            )
        )
        return false
    }
    /**
     * Only the delegated path wraps the consumer in ChainedAdConsumer. Without a delegate, the raw
     * consumer gets the ERROR result and null is returned, so callers must handle a null
     * ViewHostCallback.
     */
    override fun requestAd(
        request: AdRequest,
        host: ViewHost,
        consumer: ResultCallback<AdResult<AdRequest>>
    ): ViewHostCallback? {
        DefaultName.log(
            CrashUtils.xorDecodeString(byteArrayOf(), 75),
            CrashUtils.xorDecodeString(byteArrayOf(), 162) + request
        )
        val delegate = value
        if (delegate == null) {
            consumer.accept(
                AdResult(
                    request,
                    AdStatus.ERROR,
                    Base64Decoder.decodeBase64Keyed(byteArrayOf(), 220)
                )
            )
            return null
        } else {
            val callback = ChainedAdConsumer(consumer)
            return delegate.requestAd(request, host, callback)
        }
    }
    fun createAd(
        str: String,
        viewHost: ViewHost,
        loadingConfig: BaseLoadingBinding,
        configAction: ResultCallback<AdRequest>,
        consumer: ResultCallback<AdResult<AdRequest>>
    ): ViewHostCallback? {
        val request = AdRequest(str, loadingConfig)
        // configAction runs synchronously before requestAd, so changes it makes to the request are
        // visible to the delegate.
        configAction.accept(request)
        return requestAd(request, viewHost, consumer)
    }
    /** Loads into [viewHost] drawn by [renderer], as the dialog pages call it. */
    fun createAd(
        str: String,
        viewHost: ViewHost,
        loadingConfig: BaseLoadingBinding,
        renderer: AdRenderer? = null,
        callback: ResultCallback<AdResult<AdRequest>>
    ): ViewHostCallback? {
        // The named argument leaves priority and retryCount at loadAd's defaults, 320 and 0.
        return loadAd(str, viewHost, loadingConfig, renderer, callback = callback)
    }
    fun loadBannerAd(
        str: String,
        viewGroup: ViewGroup,
        loadingConfig: BaseLoadingBinding,
        consumer: ResultCallback<AdResult<AdRequest>>
    ): ViewHostCallback? {
        val request = AdRequest(str, loadingConfig)
        val host = ViewGroupHost(viewGroup)
        return requestAd(request, host, consumer)
    }
    fun preloadAd(str: String): Boolean {
        // Results go to the shared AdExposureTracker.INSTANCE, and the caller only sees the
        // Boolean.
        return register(str, AdExposureTracker.INSTANCE)
    }
    fun loadAd(
        str: String,
        viewHost: ViewHost,
        loadingConfig: BaseLoadingBinding? = null,
        renderer: AdRenderer? = null,
        priority: Int = 320,
        retryCount: Int = 0,
        callback: ResultCallback<AdResult<AdRequest>>
    ): ViewHostCallback? {
        val request = AdRequest(str, loadingConfig, renderer)
        // These assignments override anything the AdRequest constructor set. For example,
        // loadAd(id, host, callback = cb) sends priority 320 and retryCount 0.
        request.priority = priority
        request.retryCount = retryCount
        return requestAd(request, viewHost, callback)
    }
    override fun contains(str: String): Boolean {
        val access = value
        if (access != null) {
            return access.contains(str)
        }
        DefaultName.log(
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 29),
            CrashUtils.xorDecodeString(byteArrayOf(), 185)
        )
        return false
    }
    fun loadActivityAd(
        str: String,
        activity: Activity,
        loadingConfig: BaseLoadingBinding,
        consumer: ResultCallback<AdResult<AdRequest>>
    ): ViewHostCallback? {
        val request = AdRequest(str, loadingConfig)
        // Apart from using the activity as the host, this works the same as loadBannerAd.
        val host = ActivityViewHost(activity)
        return requestAd(request, host, consumer)
    }
}
