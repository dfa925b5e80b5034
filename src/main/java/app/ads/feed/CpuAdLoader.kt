/*
 * Loads native feed content through the Baidu CPU SDK and turns the results into ParcelPayload
 * entries for the app's feed. AdLoadListener receives the SDK's load result, maps each
 * IBasicCPUData into a ParcelPayload with a numeric layout type, and reports one Resource to the
 * caller's callback. CpuNativeStatusHandler is attached per item and reacts to that item's later
 * status and performance events. The type value that AdLoadListener writes into each payload is
 * read back by CpuNativeStatusHandler to pick how an event is forwarded.
 */
package app.ads.feed

import android.content.Context
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import java.util.concurrent.atomic.AtomicBoolean
import app.crypto.decode.Base64Decoder
import app.ad.model.slot.AdRequest
import app.ui.page.ConfigStore
import app.ui.page.PageTag
import app.model.parcel.ParcelPayload
import app.logging2.LogHelper
import app.data.resource.Resource
import app.data.resource.ResultCallback
import app.crash.util.CrashUtils

internal object CpuAdLoader {

    init {
        CrashUtils.decodeBase64Keyed(byteArrayOf(), 233)
    }

    /**
     * Per-item SDK status listener bound to a context, a placement id and the payload it reports
     * for; most callbacks only log.
     */
    class CpuNativeStatusHandler(val context: Context, private val placementId: String, private val item: ParcelPayload) : IBasicCPUData.CpuNativeStatusCB {
        /**
         * Lazy, so the ConfigStore lookup runs at most once and only when a performance event
         * first needs it; the entry may be null, which is why each use goes through ?.
         */
        private val resolver = lazy { ConfigStore.instance.getEntry(placementId) }

        override fun onAdStatusChanged(status: String?, progress: Int) {
            LogHelper.log(PageTag.CPU, Base64Decoder.decodeBase64Keyed(byteArrayOf(), 122), Base64Decoder.decodeBase64Keyed(byteArrayOf(), 182) + status + Base64Decoder.decodeBase64Keyed(byteArrayOf(), 84) + progress)
        }

        override fun onNotifyPerformance(payload: String?) {
            // Only a payload string equal to this decoded constant triggers forwarding; every
            // other value is just logged below.
            if (payload == Base64Decoder.decodeBase64Keyed(byteArrayOf(), 102)) {
                // Type 4 is what onAdLoaded assigns to the image-list layout, so those items raise
                // a warning with a fresh AdRequest while all other types open the page with the
                // item itself.
                if (item.type == 4) {
                    resolver.value?.onWarning(context, AdRequest(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 98)))
                } else {
                    resolver.value?.onPageOpen(context, item)
                }

            }
            LogHelper.log(PageTag.CPU, Base64Decoder.decodeBase64Keyed(byteArrayOf(), 82), CrashUtils.decodeBase64Keyed(byteArrayOf(), 33) + payload)
        }

        /**
         * This and the following callbacks only log the event and change no state.
         */
        override fun onAdDownloadWindowShow() {
            LogHelper.log(PageTag.CPU, CrashUtils.decodeBase64Keyed(byteArrayOf(), 9), CrashUtils.decodeBase64Keyed(byteArrayOf(), 106))
        }

        override fun onPermissionShow() {
            LogHelper.log(PageTag.CPU, CrashUtils.decodeBase64Keyed(byteArrayOf(), 187), Base64Decoder.decodeBase64Keyed(byteArrayOf(), 142))
        }

        override fun onPermissionClose() {
            LogHelper.log(PageTag.CPU, Base64Decoder.decodeBase64Keyed(byteArrayOf(), 93), Base64Decoder.decodeBase64Keyed(byteArrayOf(), 209))
        }

        override fun onPrivacyClick() {
            LogHelper.log(PageTag.CPU, Base64Decoder.decodeBase64Keyed(byteArrayOf(), 239), Base64Decoder.decodeBase64Keyed(byteArrayOf(), 195))
        }

        override fun onPrivacyLpClose() {
            LogHelper.log(PageTag.CPU, Base64Decoder.decodeBase64Keyed(byteArrayOf(), 193), CrashUtils.decodeBase64Keyed(byteArrayOf(), 130))
        }
    }

    /**
     * Adapts the SDK load listener to a ResultCallback, reporting code 0 with the mapped list, 1
     * for a null or empty list, or the SDK's own error code.
     */
    class AdLoadListener(val callback: ResultCallback<Resource<List<ParcelPayload>>>) : NativeCPUManager.CPUAdListener {

        // Ensures the callback is delivered only once.
        private val guard = AtomicBoolean(false)

        override fun onAdLoaded(items: MutableList<IBasicCPUData>?) {
            // Whichever of onAdLoaded or onAdError runs first claims the guard; any later load or
            // error call sends nothing to the callback.
            if (guard.compareAndSet(false, true)) {
                if (items.isNullOrEmpty()) {
                    callback.accept(Resource(1, CrashUtils.decodeBase64Keyed(byteArrayOf(), 217)))
                } else {
                    val results = mutableListOf<ParcelPayload>()
                    if (!items.isNullOrEmpty()) {
                        for (item in items) {
                            LogHelper.log(PageTag.CPU, Base64Decoder.decodeBase64Keyed(byteArrayOf(), 11), CrashUtils.decodeBase64Keyed(byteArrayOf(), 147) + item.title + Base64Decoder.decodeBase64Keyed(byteArrayOf(), 26) + item.type)
                            val type = item.type
                            // Items of this one decoded type are dropped entirely while
                            // ConfigStore reports enabled as false.
                            if (type == CrashUtils.decodeBase64Keyed(byteArrayOf(), 38) && !ConfigStore.instance.enabled) {
                                continue
                            }
                            // Fields are copied under different names, for example author into
                            // title, updateTime into description and brandName into iconUrl, so
                            // readers of ParcelPayload must follow this mapping.
                            val payload = ParcelPayload()
                            payload.name = item.title
                            payload.subtitle = item.desc
                            payload.title = item.author
                            payload.description = item.updateTime
                            payload.url = item.contentClickUrl
                            payload.token = (Base64Decoder.decodeBase64Keyed(byteArrayOf(), 138))
                            payload.enabled = item.isNeedDownloadApp
                            payload.tag = item.baiduLogoUrl
                            payload.iconUrl = item.brandName
                            item.hotId
                            payload.link = item.hotWord
                            val image = item.image
                            if (image != null) {
                                Base64Decoder.decodeBase64Keyed(byteArrayOf(), 150) + image
                            }
                            item.score
                            // Picks the layout type: one constant gives 5, another 4 with an image
                            // list, another 3 with a thumbnail, and anything else 1 or 0 depending
                            // on whether any image URLs exist.
                            when (type) {
                                Base64Decoder.decodeBase64Keyed(byteArrayOf(), 226) -> {
                                    payload.type = 5
                                }
                                CrashUtils.decodeBase64Keyed(byteArrayOf(), 103) -> {
                                    // takeIf yields null when imageUrls is null or empty, so the
                                    // elvis falls back to smallImageUrls, which may itself be null
                                    // or empty.
                                    payload.tags = item.imageUrls.takeIf { it!=null && !it.isEmpty() } ?: item.smallImageUrls
                                    payload.type = 4
                                }
                                CrashUtils.decodeBase64Keyed(byteArrayOf(), 90) -> {
                                    payload.type = 3
                                    // Always a single-element list holding the thumbnail URL.
                                    payload.tags = listOf(item.thumbUrl)
                                }
                                else -> {
                                    // Example: imageUrls empty and smallImageUrls holding 2 URLs
                                    // gives tags of size 2 and type 1; if both are null, tags is
                                    // null and type 0.
                                    val urls = item.imageUrls.takeIf { it!=null && !it.isEmpty() } ?: item.smallImageUrls
                                    val count = urls?.size ?: 0
                                    payload.tags = urls
                                    payload.type = if (count > 0) 1 else 0
                                }
                            }
                            // Type 5 entries keep no CpuViewRegistrar in cache; every other entry
                            // gets one wrapping its SDK item.
                            if (payload.type != 5) {
                                payload.cache = CpuViewRegistrar(item, payload)
                            }
                            results.add(payload)
                        }
                    }
                    LogHelper.log(PageTag.CPU, CrashUtils.decodeBase64Keyed(byteArrayOf(), 253), CrashUtils.decodeBase64Keyed(byteArrayOf(), 113) + results.size)
                    // Reported as success even when filtering removed every item; 3 loaded items
                    // with 1 dropped deliver a list of 2 with code 0.
                    callback.accept(Resource(0, CrashUtils.decodeBase64Keyed(byteArrayOf(), 222), results))
                }
            }
        }

        override fun onAdError(err: String?, code: Int) {
            // Logged before the guard check, so an error arriving after a delivered result still
            // appears in the log.
            LogHelper.log(PageTag.CPU, Base64Decoder.decodeBase64Keyed(byteArrayOf(), 49), Base64Decoder.decodeBase64Keyed(byteArrayOf(), 106) + err + Base64Decoder.decodeBase64Keyed(byteArrayOf(), 164) + code)
            if (guard.compareAndSet(false, true)) {
                // The SDK code is passed through as the Resource code, with a decoded fallback
                // message when err is null.
                callback.accept(Resource(code, err ?: Base64Decoder.decodeBase64Keyed(byteArrayOf(), 125)))
            }
        }

        override fun onVideoDownloadSuccess() {
            LogHelper.log(PageTag.CPU, CrashUtils.decodeBase64Keyed(byteArrayOf(), 110), Base64Decoder.decodeBase64Keyed(byteArrayOf(), 126))
        }

        override fun onVideoDownloadFailed() {
            LogHelper.log(PageTag.CPU, CrashUtils.decodeBase64Keyed(byteArrayOf(), 134), Base64Decoder.decodeBase64Keyed(byteArrayOf(), 170))
        }

        /**
         * Landing-page custom events are accepted and ignored.
         */
        override fun onLpCustomEventCallBack(eventBundle: HashMap<String, Any>?) {
        }

        override fun onDisLikeAdClick(reason: Int, msg: String?) {
            LogHelper.log(PageTag.CPU, Base64Decoder.decodeBase64Keyed(byteArrayOf(), 193), Base64Decoder.decodeBase64Keyed(byteArrayOf(), 38) + reason + CrashUtils.decodeBase64Keyed(byteArrayOf(), 84) + msg)
        }

        override fun onExitLp() {
            LogHelper.log(PageTag.CPU, Base64Decoder.decodeBase64Keyed(byteArrayOf(), 246), Base64Decoder.decodeBase64Keyed(byteArrayOf(), 72))
        }
    }
}
