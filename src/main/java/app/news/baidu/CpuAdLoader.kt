/*
 * Requests content from the Baidu NativeCPUManager SDK and exposes it as a suspend call. loadAd
 * fills a CPUAdRequest from a stored or newly created user id, the list scene, optional keywords
 * and a font size taken from the app's text scale level, then starts the load. The continuation is
 * wrapped in ResumeConsumer inside AdLoadListener, so the coroutine resumes only when that
 * listener delivers a result; suspendCoroutine is not cancellable. The instance methods hand this
 * loader to HotBaiduLoadNews or LoadHotLambda and invoke them as functions.
 */
package app.news.baidu

import app.ads.feed.CpuAdLoader.AdLoadListener
import app.data.resource.Resource
import app.model.parcel.ParcelPayload
import app.storage2.PrefsStore
import app.loadmore.textscale.TextScaleConfig
import app.model.parcel.NameValuePair
import app.storage2.AppContextHolder
import app.ui.page.ConfigStore
import com.baidu.mobads.sdk.api.CPUAdRequest
import com.baidu.mobads.sdk.api.CpuLpFontSize
import com.baidu.mobads.sdk.api.NativeCPUManager
import java.util.UUID
import kotlin.coroutines.suspendCoroutine

class CpuAdLoader {

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first reads still create a single
         * loader.
         */
        val instance: CpuAdLoader by lazy { CpuAdLoader() }

        val firstPair = NameValuePair(
            o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 158),
            o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 28)
        )

        val secondPair = NameValuePair(
            o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 9),
            o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 172)
        )

        init {
            o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 227)
        }

        /**
         * 加载广告
         * @param loader CpuAdLoader
         * @param page Int
         * @param adPlacementId String
         * @param num Int
         */
        suspend fun loadAd(
            loader: CpuAdLoader,
            page: Int,
            adPlacementId: String,
            num: Int,
            listScene: Int,
            keyWords: String?
        ) = suspendCoroutine { continuation ->
            val adManager = NativeCPUManager(
                AppContextHolder.getContext(),
                adPlacementId,
                AdLoadListener(ResumeConsumer(continuation))
            )
            val builder = CPUAdRequest.Builder()
            builder.setDownloadAppConfirmPolicy(1)
            PrefsStore.apply {
                // Reuse the stored user id, or create and store a new one on first use
                builder.setCustomUserId(getString4(o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 199)).ifEmpty {
                    // A UUID string has 36 characters; after the given substring is stripped,
                    // substring(0, 16) keeps the first 16 and throws if fewer remain.
                    val userId = UUID.randomUUID().toString()
                        .replace(o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 113), "")
                        .substring(0, 16)
                    put(o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 4), userId)
                    // As the last expression of the ifEmpty lambda, the new id is what
                    // setCustomUserId receives on first use.
                    userId
                })
            }

            builder.setListScene(listScene)
            // A null or empty keyWords leaves the builder's keywords unset.
            if (!keyWords.isNullOrEmpty()) {
                builder.setKeyWords(keyWords)
            }
            builder.addExtra(
                o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 6),
                o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 203)
            )
            // Throws IllegalArgumentException when ConfigStore.instance is null, before any font
            // size is read.
            requireNotNull(ConfigStore.instance)
            // Scale level 1 gives LARGE and 2 gives EXTRA_LARGE; 0, negatives and 3 or more fall
            // back to REGULAR.
            builder.setLpFontSize(
                when (TextScaleConfig.getInstance().scaleLevel) {
                    1 -> CpuLpFontSize.LARGE
                    2 -> CpuLpFontSize.EXTRA_LARGE
                    else -> CpuLpFontSize.REGULAR
                }
            )
            // Every builder setting has to be made before build(), because later changes would not
            // reach the manager.
            adManager.setRequestParameter(builder.build())
            // 10000 ms, so the SDK gives up on the request after 10 seconds.
            adManager.setRequestTimeoutMillis(10000);
            // Only starts the asynchronous load; the suspend call returns once the listener
            // resumes the continuation.
            adManager.loadAd(page, num, true)
        }
    }

    /** One page of hot news of the given category. */
    suspend fun requestHotNews(page: Int, category: String): Resource<List<ParcelPayload>> =
        HotBaiduLoadNews(this, page, category)()

    /** The hot list of the widget. */
    suspend fun loadHot(): Resource<List<ParcelPayload>> = LoadHotLambda(this)()
}
