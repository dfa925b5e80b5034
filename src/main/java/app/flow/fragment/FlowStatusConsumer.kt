/*
 * Reports dialog status changes as events. Each accepted status is read as an AdStatus; for three
 * of its positions an event with the path's param is broadcast, and any other status, or null, is
 * ignored.
 */
package app.flow.fragment

import app.data.resource.ResultCallback
import app.debug.cache.EventBus
import com.vellafen.api.biz.ad.entity.ad.AdStatus
import com.tz.gg.appproxy.config.bean.FlowPath

class FlowStatusConsumer<T>(private val path: FlowPath) : ResultCallback<T> {
    override fun accept(status: T) {
        // status 由调用方传来, 这里只做事件汇报
        when ((status as AdStatus?)?.ordinal) {
            3 -> EventBus.broadcast(decodeChained(byteArrayOf(), 18, 104), path.param)
            4 -> EventBus.broadcast(decodeChained(byteArrayOf(), 19, 56), path.param)
            6 -> EventBus.broadcast(decodeChained(byteArrayOf(), 19, 147), path.param)
            else -> Unit
        }
    }

    // 自末尾起每个字节与前一字节异或, 首字节再与 key 异或, 按 UTF-8 还原字符串
    private fun decodeChained(bytes: ByteArray, last: Int, key: Int): String {
        // Runs from the end downward so each byte is XORed with its still-unchanged predecessor.
        // last must be below bytes.size, and the array is changed in place.
        for (i in last downTo 1) {
            bytes[i] = (bytes[i].toInt() xor bytes[i - 1].toInt()).toByte()
        }
        bytes[0] = (bytes[0].toInt() xor key).toByte()
        return String(bytes, Charsets.UTF_8)
    }
}
