/*
 * Holds a named pair of ad renderers plus a mutable binder. Equality and hashing use name, first
 * and second only.
 */
package app.multitype.model

import app.ad.listener.click.AdRenderer
import app.ads.view.host.ViewHostCallback
import app.crypto.decode.Base64Decoder
import app.strings.codec.StringDecoder

class ItemPair(
    @JvmField val name: String,
    @JvmField val first: AdRenderer?,
    @JvmField val second: AdRenderer?
) {
    /**
     * The binder is left out of equals and hashCode, so reassigning it never changes equality or
     * hash position.
     */
    @JvmField
    var binder: ViewHostCallback? = null

    /** The ad's renderer ([first]), as the card delegate reads it. */
    val key: AdRenderer? get() = first

    /** The renderer of cut-out ads ([second]), as the card delegate reads it. */
    val parent: AdRenderer? get() = second

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemPair) return false
        if (name != other.name) return false
        if (first != other.first) return false
        if (second != other.second) return false
        return true
    }

    /**
     * A null renderer contributes 0, which keeps the hash consistent with equals.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (first?.hashCode() ?: 0)
        result = 31 * result + (second?.hashCode() ?: 0)
        return result
    }

    /**
     * The text interleaves decoded pieces with name, first and second, and is closed by ")".
     */
    override fun toString(): String {
        return StringDecoder.decode(byteArrayOf(), 150) + name +
            Base64Decoder.decode(byteArrayOf(), 38) + first +
            StringDecoder.decode(byteArrayOf(), 207) + second + ")"
    }
}
