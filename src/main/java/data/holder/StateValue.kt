/*
 * State marker with no fields: every StateValue equals every other, so any two emissions compare
 * equal.
 */
package data.holder

import app.crypto.decode.Base64Decoder
import app.util.message.MessageBuilder

class StateValue {
    /**
     * A constant hash keeps hashCode consistent with an equals that treats all instances as equal.
     */
    override fun hashCode(): Int =0

    // carries no varying state, so every instance is equal
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StateValue) return false
        return true
    }

    override fun toString(): String {
        val builder = StringBuilder()
        // The text is assembled through Base64Decoder and MessageBuilder from embedded byte data
        // rather than from literals.
        builder.append(Base64Decoder.decode(byteArrayOf(), 185))
        builder.append(false)
        MessageBuilder.appendField(byteArrayOf(), 116, builder, null)
        return MessageBuilder.finish(byteArrayOf(), 151, builder)
    }

}
