package app.ad.embed.web

import app.data.resource.ResultCallback
import app.ad.model.AdResult
import com.vellafen.api.biz.ad.entity.ad.AdStatus
import app.boot.tasks.LogRegistry
import app.debug.cache.EventBus
import common.crypto.StringDecoder
import java.io.Closeable

class WebEventCloser(private val closeable: Closeable?) : ResultCallback<Any?> {
    override fun accept(any: Any?) {
        when ((any as AdResult<*>).status) {
            AdStatus.LOADED -> {
                LogRegistry.getDefaultLog().warn(StringDecoder.decode(byteArrayOf(), 41))
                // each byte is XOR-chained with the one before it, the first one with a fixed key
                val bytes = byteArrayOf()
                for (index in 16 downTo 1) {
                    bytes[index] = (bytes[index].toInt() xor bytes[index - 1].toInt()).toByte()
                }
                bytes[0] = (bytes[0].toInt() xor 208).toByte()
                EventBus.logEvent(String(bytes, Charsets.UTF_8))
            }

            AdStatus.FAIL, AdStatus.CLOSED -> {
                closeable?.close()
            }

            AdStatus.CLICKED -> {
                val bytes = byteArrayOf()
                for (index in 17 downTo 1) {
                    bytes[index] = (bytes[index].toInt() xor bytes[index - 1].toInt()).toByte()
                }
                bytes[0] = (bytes[0].toInt() xor 141).toByte()
                EventBus.logEvent(String(bytes, Charsets.UTF_8))
            }
            else -> {
                //do nothing.
            }
        }
    }
}
