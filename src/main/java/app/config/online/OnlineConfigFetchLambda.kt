/*
 * Assembles the request parameters for an online config fetch, signs them and passes the signed
 * string to OnlineConfigFetcher2 on the IO dispatcher. DeviceSigner supplies the base pairs, and
 * this code appends four more: a value picked by DebugCache's flag, the controller's extra and
 * appSecret, and a value picked by FlagConfig's primary setting. Signing comes last, so every pair
 * must be added before sign is called.
 */
package app.config.online

import app.crash.util.CrashUtils
import app.crypto.decode.StringDecoder.Base64Decoder
import app.debug.cache.AppBootstrap
import app.debug.cache.DebugCache
import app.guard.restart.FlagConfig
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Ref

/**
 * 在线配置拉取
 */
internal class OnlineConfigFetchLambda {
    /**
     * 组装并签名请求参数，然后在指定调度器上执行拉取
     */
    suspend fun fetch() {
        // The value's decoder key depends on whether DebugCache's flag is set.
        val paramValue = if (DebugCache.isFlagSet()) Base64Decoder.decodeBase64Keyed(byteArrayOf(), 170)
        else Base64Decoder.decodeBase64Keyed(byteArrayOf(), 249)

        val parms = DeviceSigner.buildDeviceParams()

        // 逐字节异或还原参数名
        val keyBytes = byteArrayOf()
        // The hidden name's bytes are stripped: an empty array stays empty text.
        if (keyBytes.isNotEmpty()) {
            // Going from index 6 down to 1 means each byte is XORed with a predecessor that is
            // still unrestored. Ascending order would use bytes that were already changed. The
            // array needs at least seven bytes.
            for (index in 6 downTo 1) {
                keyBytes[index] = (keyBytes[index].toInt() xor keyBytes[index - 1].toInt()).toByte()
            }
            // The first byte has no predecessor, so it is restored with the fixed mask 4.
            keyBytes[0] = (4 xor keyBytes[0].toInt()).toByte()
        }
        val paramKey = String(keyBytes, Charsets.UTF_8)

        parms.add(paramKey to paramValue)

        val appInfo = AppBootstrap.controller

        parms.add(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 145) to appInfo.extra)

        parms.add(CrashUtils.decodeXorString(byteArrayOf(), 203) to appInfo.appSecret)

        parms.add(
            CrashUtils.decodeXorString(byteArrayOf(), 26) to
                if (FlagConfig.instance.isPrimaryEnabled()) Base64Decoder.decodeBase64Keyed(byteArrayOf(50, 103, 61, 61, 10), 235)
                else Base64Decoder.decodeBase64Keyed(byteArrayOf(101, 119, 61, 61, 10), 75)
        )

        var signedMap = DeviceSigner.sign(parms)

        withContext(Dispatchers.IO) {

            // The signed string goes into a Ref.ObjectRef holder before the fetcher gets it.
            OnlineConfigFetcher2(Ref.ObjectRef<String>().apply { element = signedMap }).fetch()
        }

    }
}
