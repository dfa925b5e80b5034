/*
 * Loads pages of news content through the Baidu NativeCPUManager and turns its listener callback
 * into a suspending result on the IO dispatcher. loadNewsPage first checks ConfigStore's current
 * config, whose value is used as the app id. It then builds a CPUAdRequest with a per-install user
 * id and a landing-page font size taken from TextScaleConfig. loadChannels and saveChannels share
 * a companion map of weakly held lists, used only while ConfigStore's preload flag is on.
 * loadHotNews and loadRecommendNews either reuse loadNewsPage or return fixed channel lists.
 */
package app.news.baidu

import app.ads.feed.CpuAdLoader.AdLoadListener
import app.codec.xorDecodeString
import app.crypto.decode.Base64Decoder
import app.data.resource.Resource
import app.loadmore.textscale.TextScaleConfig
import app.ui.page.ConfigStore
import app.model.parcel.NameValuePair
import app.model.parcel.ParcelPayload
import com.vellafen.apiimpl.news.data.remote.NewsRemoteSource
import app.storage2.AppContextHolder
import app.storage2.PrefsStore
import com.baidu.mobads.sdk.api.CPUAdRequest
import com.baidu.mobads.sdk.api.CpuLpFontSize
import com.baidu.mobads.sdk.api.MobadsPermissionSettings
import com.baidu.mobads.sdk.api.NativeCPUManager
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class NewsBaiduRepository : NewsRemoteSource {

    companion object {
        /**
         * Lazy uses synchronized initialization by default, so one instance is created and the SDK
         * permission flags in init are applied once.
         */
        val instance: NewsBaiduRepository by lazy { NewsBaiduRepository() }

        // Channel requested by loadHotNews.
        val adConfig = NameValuePair(
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 13),
            xorDecodeString(byteArrayOf(), 120)
        )
        /**
         * Lists are kept through weak references, so the garbage collector can clear an entry and
         * loadChannels then returns null for that channel.
         */
        val newsCache = HashMap<String, WeakReference<List<ParcelPayload>>>()

        init {
            xorDecodeString(byteArrayOf(), 136)
        }
    }

    /**
     * These flags are set when the instance is created, so they are already set before any loadAd
     * call made through this instance.
     */
    init {
        MobadsPermissionSettings.setPermissionReadDeviceID(true)
        MobadsPermissionSettings.setPermissionAppList(true)
    }

    /**
     * Each early return here uses code 1 with a message, while loadRecommendNews reports code 0.
     */
    override suspend fun loadNewsPage(channel: String, page: Int): Resource<List<ParcelPayload>> = withContext(Dispatchers.IO) {
        val cfg = ConfigStore.instance.current
            ?: return@withContext Resource(1, Base64Decoder.decodeBase64Keyed(byteArrayOf(), 99))
        // A config of any other kind is rejected before its value is read as the app id.
        if (!cfg.matchesKind(1))
            return@withContext Resource(1, xorDecodeString(byteArrayOf(), 34))
        val appId = cfg.value
        if (appId.isEmpty()) return@withContext Resource(1, Base64Decoder.decodeBase64Keyed(byteArrayOf(), 152))
        // Non-numeric channels fall back to channel 1022.
        val channelId = channel.toIntOrNull() ?: 1022
        // The coroutine resumes with whatever the AdLoadListener passes; a null result is replaced
        // by the code 1 Resource after the block.
        suspendCoroutine<Resource<List<ParcelPayload>>?> { cont ->
            val loader = NativeCPUManager(AppContextHolder.getContext(), appId, AdLoadListener { cont.resume(it) })
            val request = CPUAdRequest.Builder()
            request.setDownloadAppConfirmPolicy(1)
            // Per-install user id, generated once and kept in preferences.
            val keyUid = Base64Decoder.decodeBase64Keyed(byteArrayOf(), 44)
            var uuid = PrefsStore.getString4(keyUid)
            if (uuid.isEmpty()) {
                // Keeps the first 16 characters of the random UUID string after the replacement.
                uuid = UUID.randomUUID().toString().replace(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 107), "").substring(0, 16)
                PrefsStore.put(xorDecodeString(byteArrayOf(), 51), uuid)
            }
            request.setCustomUserId(uuid)
            // Scale level 1 maps to LARGE and 2 to EXTRA_LARGE; 0, 3 or any other value falls back
            // to REGULAR.
            val zoom = TextScaleConfig.getInstance().scaleLevel
            request.setLpFontSize(
                when (zoom) {
                    1 -> CpuLpFontSize.LARGE
                    2 -> CpuLpFontSize.EXTRA_LARGE
                    else -> CpuLpFontSize.REGULAR
                }
            )
            loader.setRequestParameter(request.build())
            // 10_000 milliseconds is a 10 second request timeout.
            loader.setRequestTimeoutMillis(10_000)
            // The caller's page number is passed through unchanged, together with the resolved
            // channelId, for example 1022 when the channel is "abc".
            loader.loadAd(page, channelId, true)
        } ?: Resource(1, Base64Decoder.decodeBase64Keyed(byteArrayOf(), 97))
    }

    override suspend fun loadChannels(channel: String): List<ParcelPayload>? {
        // Returns null when preload is off, when no list is stored for the channel, or when the
        // stored list has been collected.
        if (!ConfigStore.instance.preload) return null
        return newsCache[channel]?.get()
    }

    /**
     * Returns true only when a list was stored; with a null list or preload off, any existing
     * entry is left as it was.
     */
    override suspend fun saveChannels(channel: String, list: List<ParcelPayload>?): Boolean {
        if (ConfigStore.instance.preload && list != null) {
            newsCache[channel] = WeakReference(list)
            return true
        }
        return false
    }

    override suspend fun loadHotNews(page: Int): Resource<List<ParcelPayload>> =
        loadNewsPage(adConfig.value, page)

    /**
     * Type 0 yields 12 pairs and type 2 yields 8; any other type yields an empty list.
     */
    override suspend fun loadRecommendNews(type: Int): Resource<List<NameValuePair>> {
        val channels = ArrayList<NameValuePair>()
        when (type) {
            0 -> {
                channels.add(NameValuePair(xorDecodeString(byteArrayOf(), 12), Base64Decoder.decodeBase64Keyed(byteArrayOf(), 214)))
                channels.add(NameValuePair(xorDecodeString(byteArrayOf(), 190), xorDecodeString(byteArrayOf(), 45)))
                channels.add(NameValuePair(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 57), xorDecodeString(byteArrayOf(), 220)))
                channels.add(NameValuePair(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 212), Base64Decoder.decodeBase64Keyed(byteArrayOf(), 133)))
                channels.add(NameValuePair(xorDecodeString(byteArrayOf(), 36), Base64Decoder.decodeBase64Keyed(byteArrayOf(), 32)))
                channels.add(NameValuePair(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 67), xorDecodeString(byteArrayOf(), 57)))
                channels.add(NameValuePair(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 41), xorDecodeString(byteArrayOf(), 116)))
                channels.add(NameValuePair(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 158), Base64Decoder.decodeBase64Keyed(byteArrayOf(), 46)))
                channels.add(NameValuePair(xorDecodeString(byteArrayOf(), 97), xorDecodeString(byteArrayOf(), 85)))
                channels.add(NameValuePair(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 98), xorDecodeString(byteArrayOf(), 58)))
                channels.add(NameValuePair(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 137), Base64Decoder.decodeBase64Keyed(byteArrayOf(), 69)))
                channels.add(NameValuePair(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 1), Base64Decoder.decodeBase64Keyed(byteArrayOf(), 212)))
            }
            2 -> {
                channels.add(NameValuePair(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 160), Base64Decoder.decodeBase64Keyed(byteArrayOf(), 94)))
                channels.add(NameValuePair(xorDecodeString(byteArrayOf(), 148), Base64Decoder.decodeBase64Keyed(byteArrayOf(), 128)))
                channels.add(NameValuePair(xorDecodeString(byteArrayOf(), 236), Base64Decoder.decodeBase64Keyed(byteArrayOf(), 233)))
                channels.add(NameValuePair(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 210), Base64Decoder.decodeBase64Keyed(byteArrayOf(), 221)))
                channels.add(NameValuePair(xorDecodeString(byteArrayOf(), 124), xorDecodeString(byteArrayOf(), 219)))
                channels.add(NameValuePair(xorDecodeString(byteArrayOf(), 168), xorDecodeString(byteArrayOf(), 107)))
                channels.add(NameValuePair(xorDecodeString(byteArrayOf(), 136), Base64Decoder.decodeBase64Keyed(byteArrayOf(), 201)))
                channels.add(NameValuePair(xorDecodeString(byteArrayOf(), 252), xorDecodeString(byteArrayOf(), 81)))
            }
        }
        // The result code is 0 for every type, including one that produced an empty list.
        return Resource(0, xorDecodeString(byteArrayOf(), 222), channels)
    }
}
