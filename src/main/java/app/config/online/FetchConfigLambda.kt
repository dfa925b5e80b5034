/*
 * Waits for any earlier job, then reads the persisted response status and logs it. The status then
 * picks one of two EventBus broadcasts, each carrying a one-entry map from OnlineConfigHelper.
 * Only a matching status resets the stored session before its broadcast.
 */
package app.config.online

import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.debug.cache.EventBus
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

suspend fun fetchConfig(context: ConfigResultHandler) {
    // Wait for any previously started work before fetching
    val loader = context.pendingWorkRef.element as Job?
    loader?.join()
    val status = OnlinePersistence.getRespStatus()
    AdRegistry.createApi().log(CrashUtils.xorDecodeString(byteArrayOf(), 156) + status + ")")
    if (status != Base64Decoder.decodeBase64Keyed(byteArrayOf(), 14)) {
        EventBus.broadcast(
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 92),
            OnlineConfigHelper.toConfigMap(CrashUtils.xorDecodeString(byteArrayOf(), 254))
        )
        // Returning here leaves the stored session untouched.
        return
    }
    // The store runs on the IO dispatcher and is awaited, so listeners hear the event only after
    // the empty session is saved.
    withContext(Dispatchers.IO) {
        AdRegistry.storeSession(AdRegistry.emptySession)
    }
    EventBus.broadcast(
        Base64Decoder.decodeBase64Keyed(byteArrayOf(), 223),
        OnlineConfigHelper.toConfigMap(CrashUtils.xorDecodeString(byteArrayOf(), 87))
    )
}
