/*
 * Fetches the remote safe-control switch config and stores it. A single-emission flow builds
 * signed device parameters and calls the API. A non-200 response becomes an exception, and any
 * upstream failure is replaced by the cached preferences or a built-in default. Each resulting
 * config is then persisted.
 */
package app.config.remote

import app.codec.StringCodec
import app.util.log.logDebug
import app.util.log.logInfo
import app.util.message.MessageBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import okio.ByteString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation

/** okio 1's encodeUtf8 (the build has okio 1.17) in okio 2's extension form. */
private fun String.encodeUtf8(): ByteString = ByteString.encodeUtf8(this)

/**
 * 拉取Safe开关：
 */
class OnlineConfigFetcher(completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {

    // Delegates to fetch so an instance can be passed wherever a suspend block on a CoroutineScope
    // is expected.
    override suspend fun invoke(scope: CoroutineScope) = fetch()

    suspend fun fetch(){
        // flowOn moves the request, mapping and fallback onto the IO dispatcher, while collect and
        // persistConfig run in the caller's context; catch sees only upstream errors, so a failure
        // inside persistConfig propagates.
        networkRequestFlow()
            .mapResponse()
            .catchFallback()
            .flowOn(Dispatchers.IO)
            .collect { config -> persistConfig(config) }
    }

    private fun networkRequestFlow(): Flow<ApiResponse<SafeControlConfig>> = flow {
        val params = DeviceInfoCollector.instance.buildParams()
        // Sorting by key fixes the parameter order, so the signed text is deterministic.
        params.sortWith(compareBy { it.first })

        val query = DeviceInfoCollector.instance.buildQueryString(params, true)
        // 签名原文 = 参数串 + appKey
        val queryLength = MessageBuilder.newBuilderFrom(query)
            .append(StringCodec.codec.decode(ByteArray(0))).append(DeviceInfoCollector.instance.paramsDelegate.appKey)
            .toString()
        DeviceInfoCollector.instance.logInfo(DeviceInfoCollector.TAG, StringCodec.codec.decode(ByteArray(0)) + query)

        // The MD5 hex signature is added after the signed text was built, so it never signs
        // itself; the final query is then built unencoded.
        params.add(StringCodec.codec.decode(ByteArray(0)) to queryLength.encodeUtf8().md5().hex())
        val finalQuery = DeviceInfoCollector.instance.buildQueryString(params, encode = false)
        DeviceInfoCollector.instance.logInfo(DeviceInfoCollector.TAG, StringCodec.codec.decode(ByteArray(0)) + finalQuery)

        // The whole query travels as one base64url value.
        val base64Query = finalQuery.encodeUtf8().base64Url()
        emit(InfoStore.clientLazy.value.getSafeControl(base64Query))
    }

    private fun Flow<ApiResponse<SafeControlConfig>>.mapResponse(): Flow<SafeControlConfig> =
        this.map { response -> if (response.code == 200) response.data!!
        else throw Exception(StringCodec.codec.decode(ByteArray(0))) }

    private fun persistConfig(config: SafeControlConfig) {
        InfoStore.instance.save(config)
        // Preferences are rewritten only when the config is disabled.
        if(!config.enabled) {
            val editor = PrefsCache.prefsLazy.value.edit()
            val writer = PrefsWriter(config)
            writer.invoke(editor)
            editor.apply()
        }
    }

    private fun Flow<SafeControlConfig>.catchFallback(): Flow<SafeControlConfig> =
        catch { e ->
            logDebug(msg = StringCodec.codec.decode(ByteArray(0)) + e.message)
            // Prefers the cached preferences and uses the hard-coded default only when none are
            // stored.
            val config = PrefsCache.load()?.toConfig() ?: SafeControlConfig(null, null, null, null, null, 0L, true, 63)
            emit(config)
        }
}
