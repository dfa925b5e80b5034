/*
 * Holds the tag that the offline activation code passes to each of its log calls.
 */
package app.atwork

import com.strings.codec.xor.impl.StringDecoder

/**
 * 离线激活相关日志使用的标签
 */
object AtWorkConfig {
    val logTag: String = StringDecoder.decode(byteArrayOf(), 85)
}
