/*
 * Resolves ad unit ids against the handler currently held by the shared registry, and then queues
 * a load, shows an ad in a host view, or reports whether a usable ad is pooled. Each of register,
 * requestAd and contains first fetches currentHandler and then calls findEntry(id, 0). A null at
 * either step is logged; register and requestAd also pass it to the callback as an ERROR result.
 * accept2 changes the debug flags only after SdkManagerHub reports initialization.
 */
package ad.loader

import app.data.resource.ResultCallback
import app.ad.listener.Registry2 as AdRegistry
import app.ad.listener.DefaultName
import app.ad.listener.Resolver
import app.ad.model.AdResult
import app.ad.model.slot.AdRequest
import app.ads.view.host.ViewHost
import app.ads.view.host.ViewHostCallback
import app.logging2.LogHelper
import ad.load.manager.AdLoadManager
import app.ad.pool.session.AdLoadSession
import app.ad.pool.session.AdPool
import app.core.manager.SdkManagerHub
import app.util.crypto.text.decode.StringCodec
import app.util.message.MessageBuilder
import com.vellafen.api.biz.ad.entity.ad.AdStatus
import com.vellafen.apiimpl.ad.AdSession
import com.vimedia.core.kinetic.common.param.Utils
import com.vimedia.core.kinetic.jni.ADNative
import text.decode.StringDecoder

/**
 * Holds no state of its own; every call reads the registry singleton afresh, so a handler swapped
 * between calls is picked up.
 */
class AdLoaderImpl  : Resolver {

    companion object {
        init {
            // Decoded once at class load; the result is not used.
            StringDecoder.decode(byteArrayOf(), 236)
        }
    }

    /**
     * Sets the debug flag to 1 or 0 on both the native layer and Utils, then returns true; before
     * initialization nothing changes and false is returned.
     */
    override fun accept2(enabled: Boolean): Boolean {
       
        return if (SdkManagerHub.sdkInitialized) {
            ADNative.setDebug(if (enabled) 1 else 0)
            Utils.setDB(if (enabled) 1 else 0)
            true
        } else false
    }
    /**
     * Returns true once a session is queued, and the outcome then arrives through the callback.
     * Each failure instead invokes the callback synchronously with an ERROR result and then
     * returns false.
     */
    override fun register(adUnitId: String, callback: ResultCallback<AdResult<AdRequest>>): Boolean {
        val request = AdRequest(adUnitId)
        var result: AdResult<AdRequest>

        val registry = AdRegistry.getInstance().currentHandler()

        // Without a handler there is no slot list to search, so the request fails before any
        // session is built.
        if (registry == null) {
            LogHelper.log(DefaultName, StringDecoder.decode(byteArrayOf(), 195),
                StringDecoder.decode(byteArrayOf(), 68))
            result = AdResult<AdRequest>(request, AdStatus.ERROR, StringCodec.decode(byteArrayOf(), 198))
            callback.accept(result)
            return false
        }
        val slot = registry.findEntry(adUnitId, 0)

        // A missing entry is reported with the unit id appended both to the logged message and to
        // the error reason.
        if (null == slot) {
            val tag = StringCodec.decode(byteArrayOf(), 163)
            val builder = StringBuilder()
            MessageBuilder.appendDecodedString(byteArrayOf(), 48, builder, adUnitId)
            LogHelper.log(DefaultName, tag, MessageBuilder.appendDecodedReturn(byteArrayOf(), 129, builder))
            val builder1 = StringBuilder()
            MessageBuilder.appendDecodedString(byteArrayOf(), 49, builder1, adUnitId)
            val reason = MessageBuilder.appendDecodedReturn(byteArrayOf(), 113, builder1)
            result = AdResult<AdRequest>(request, AdStatus.ERROR, reason)
            callback.accept(result)
            return false
        }

        var status = false
        val session = AdLoadSession(request, slot, callback)
        // The session carries the request, slot and callback, and gets a 60000 ms timer before it
        // is handed to the load manager.
        session.startTimer(60000L)
        AdLoadManager.getInstance().enqueue(session)
        status = true
        return status
    }

    /**
     * Returns the AdSession as the container's ViewHostCallback; when the handler or slot is
     * missing, returns null after the callback has received an ERROR result.
     */
    override fun requestAd(
        request: AdRequest,
        container: ViewHost,
        callback: ResultCallback<AdResult<AdRequest>>
    ): ViewHostCallback? {

        var result: AdResult<AdRequest>
        val registry = AdRegistry.getInstance().currentHandler()
        if (registry == null) {
            LogHelper.log(DefaultName, StringDecoder.decode(byteArrayOf(), 187),
                StringCodec.decode(byteArrayOf(), 65))
            result = AdResult<AdRequest>(request, AdStatus.ERROR, StringDecoder.decode(byteArrayOf(), 217))
            callback.accept(result)
            return null
        }
        // find ad slot
        val adSlot = registry.findEntry(request.adUnitId, 0)
        if (adSlot == null) {
            val tag = StringCodec.decode(byteArrayOf(), 32)
            val builder = StringBuilder()
                .append(StringCodec.decode(byteArrayOf(), 223))
                .append(request.adUnitId)
            LogHelper.log(DefaultName, tag, MessageBuilder.appendDecodedReturn(byteArrayOf(), 251, builder))
            val builder1 = StringBuilder()
                .append(StringDecoder.decode(byteArrayOf(), 204)).append(request.adUnitId)
            val reason = MessageBuilder.appendDecodedReturn(byteArrayOf(), 161, builder1)
            result = AdResult<AdRequest>(request, AdStatus.ERROR, reason)
            callback.accept(result)
        } else {
            // get timeout
            if (request.timeout <= 0L) {
                // Only a non-positive timeout is replaced, and this writes into the caller's
                // request: the registry value for the slot's type is used, else 5000 ms. For
                // example, timeout 0 with no value for the type becomes 5000, while 3000 stays
                // 3000.
                request.timeout = AdRegistry.getInstance().values[adSlot.type] ?: 5000L
            }

            // show ad
            val session = AdSession(request, adSlot, callback)
            // The request's fallback and parent go to show along with the container.
            session.show(container, request.fallback, request.parent)
            return session
        }
        return null
    }


    /**
     * No callback is involved here; a missing handler or slot only logs and yields false, and
     * otherwise the pool decides readiness.
     */
    override fun contains(adUnitId: String): Boolean {

        val slots1 = AdRegistry.getInstance().currentHandler()

        // 1. check slot list is available
        if (slots1 == null) {
            LogHelper.log(
                DefaultName,
                StringDecoder.decode(byteArrayOf(), 169),
                StringDecoder.decode(byteArrayOf(), 216)
            )
            return false
        }

        // 2. check slot is exist
        val slot1 = slots1.findEntry(adUnitId, 0)
        if (slot1 == null) {
            LogHelper.log(
                DefaultName,
                StringCodec.decode(byteArrayOf(), 124),
                StringCodec.decode(byteArrayOf(), 161)
            )
            return false
        }

        // 3. check ad is ready

        return  AdPool.instance.hasUsableAd(slot1)
    }


}
