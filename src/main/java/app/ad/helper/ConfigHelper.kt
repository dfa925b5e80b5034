/*
 * Prepares ad configuration data and starts ad initialization once. loadConfig and wrapResult
 * throw NullPointerException on null input, and loadConfig also rejects an empty position list
 * before collecting positions on the IO dispatcher. startInit checks the registry's handler
 * response and the AdResources ready flag, then marks itself started and launches a Main-thread
 * coroutine that waits five seconds before touching AdPool and Registry2.
 */
package app.ad.helper

import com.vimedia.core.kinetic.config.ADConfig
import app.ad.AdResources
import app.ad.listener.DefaultName
import app.ad.listener.Registry2
import app.ad.model.AdId
import app.ad.model.slot.SlotList
import app.ad.pool.session.AdPool
import app.ad.popup.KeyValueXml
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.logging2.LogHelper
import app.util.message.MessageBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

object ConfigHelper {

    /**
     * Set only after both checks in startInit pass, so failed attempts can be retried while a
     * successful one makes later calls return null.
     */
    private var started = AtomicBoolean(false)

    init {
        // 解码结果未被使用
        Base64Decoder.decodeBase64Keyed(byteArrayOf(), 114)
    }

    /**
     * 校验广告位列表后切换调度器处理
     */
    suspend fun loadConfig(adConfig: ADConfig?): SlotList {
        if (adConfig == null) {
            throw NullPointerException(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 53))
        }
        val positionList = adConfig.adPositions
        // A missing list and an empty one are treated alike and both throw.
        if (positionList == null || positionList.isEmpty()) {
            throw NullPointerException(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 235))
        }
        // Collection runs on Dispatchers.IO, and the caller resumes on its own dispatcher with the
        // resulting SlotList.
        return withContext(Dispatchers.IO) { collectAdPositions(positionList) }
    }

    /**
     * 包装请求结果
     */
    suspend fun wrapResult(result: KeyValueXml?): AdId {
        if (result == null) {
            throw NullPointerException(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 53))
        }
        val key = Base64Decoder.decodeBase64Keyed(byteArrayOf(), 74)
        val adId = result.getValue(key, "")
        LogHelper.debug(DefaultName, CrashUtils.xorDecodeString(byteArrayOf(), 77), CrashUtils.xorDecodeString(byteArrayOf(), 99) + adId)
        return AdId(adId)
    }

    fun startInit(): Job? {
        if (started.get()) return null
        val handler = Registry2.holder.getInstance()
        // A null value means no handler response is available yet and falls through to the warning
        // branch, as does an unsuccessful response.
        val handlersResponse = handler.handlers.value
        if (handlersResponse != null && handlersResponse.isSuccess()) {
            val enabled = AdResources.instance.ready.get()
            if (!enabled) {
                LogHelper.warn(
                    DefaultName,
                    Base64Decoder.decodeBase64Keyed(byteArrayOf(), 113),
                    MessageBuilder.appendDecodedReturn(
                        byteArrayOf(), 149,
                        StringBuilder().append(CrashUtils.xorDecodeString(byteArrayOf(), 38)).append(enabled)
                    )
                )
                return null
            }

            started.set(true)
            // The five-second delay postpones the first access to AdPool.instance and the registry
            // holder until after startInit has returned.
            val block: suspend () -> Any? = {
                delay(5000L)
                AdPool.instance
                Registry2.holder.getInstance()
                LogHelper.debug(DefaultName, CrashUtils.xorDecodeString(byteArrayOf(), 255), Base64Decoder.decodeBase64Keyed(byteArrayOf(), 107))
                // 消息中直接拼接了 null
                LogHelper.debug(DefaultName, CrashUtils.xorDecodeString(byteArrayOf(), 174), Base64Decoder.decodeBase64Keyed(byteArrayOf(), 211) + null + "")
                null
            }
            // The job runs in GlobalScope, so no caller scope cancels it; the returned Job is the
            // only handle for cancelling or joining it.
            return GlobalScope.launch(Dispatchers.Main) { block() }
        } else {
            LogHelper.warn(
                DefaultName,
                CrashUtils.xorDecodeString(byteArrayOf(), 117),
                MessageBuilder.appendDecodedReturn(
                    byteArrayOf(), 217,
                    StringBuilder().append(CrashUtils.xorDecodeString(byteArrayOf(), 132)).append(handlersResponse?.isSuccess())
                )
            )
            return null
        }
    }
}
