/*
 * Bridges an ad-status callback into a suspended coroutine. Each AdStatus passed to accept is
 * matched by its enum ordinal. Two ordinals write a built text to EventBus, and ordinals 6 and 7
 * resume the waiting continuation with true.
 */
package app.ad.step

import app.data.resource.ResultCallback
import app.debug.cache.EventBus
import com.vellafen.api.biz.ad.entity.ad.AdStatus
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class AdStatusConsumer<T>(private val continuation: Continuation<Boolean>) : ResultCallback<T> {
    override fun accept(t: T) {
        // The unchecked cast lets one generic callback type serve. A null result is ignored, so
        // the continuation stays suspended.
        val status = t as AdStatus?
        if (status != null) {
            // Branching on the ordinal ties behaviour to the declaration order of AdStatus, so
            // reordering its constants changes which branch runs.
            when (status.ordinal) {
                3 -> {
                    val bs = byteArrayOf()
                    // undo the XOR chain, last byte first
                    var i = 15
                    while (i >= 1) {
                        bs[i] = (bs[i].toInt() xor bs[i - 1].toInt()).toByte()
                        i--
                    }
                    bs[0] = (bs[0].toInt() xor 19).toByte()
                    EventBus.logEvent(String(bs, Charsets.UTF_8))
                }

                4 -> {
                    val bs = byteArrayOf()
                    // undo the XOR chain, last byte first
                    var i = 16
                    while (i >= 1) {
                        bs[i] = (bs[i].toInt() xor bs[i - 1].toInt()).toByte()
                        i--
                    }
                    bs[0] = (bs[0].toInt() xor 104).toByte()
                    EventBus.logEvent(String(bs, Charsets.UTF_8))
                }

                6, 7 -> {
                    continuation.resume(true)
                }

                else -> {}
            }
        }
    }
}
