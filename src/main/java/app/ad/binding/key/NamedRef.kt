/*
 * Pairs an ad name with an optional renderer so that list items can be compared by those two
 * values, and holds a mutable slot that is filled after the first load.
 */
package app.ad.binding.key

import app.ad.listener.click.AdRenderer
import app.ads.view.host.ViewHostCallback
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.util.message.MessageBuilder

class NamedRef constructor(name: String, value: AdRenderer?) {

    val name: String

    val value: AdRenderer?

    /**
     * 封装广告卡槽
     */
    var slot: ViewHostCallback? = null

    init {
        this.name = name
        this.value = value
    }

    /**
     * Equality and hashCode use only name and value and leave out slot, so an item stays equal to
     * itself before and after its slot is set.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is NamedRef && name == other.name && value == other.value
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder()
            .append(CrashUtils.xorDecodeString(byteArrayOf(), 21)).append(name)
            .append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 239)).append(value)
        return MessageBuilder.appendDecodedReturn(byteArrayOf(), 63, builder)
    }
}
