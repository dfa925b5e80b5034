/*
 * Pairs an integer type with a Boolean-returning function; equality and hashing combine both
 * fields, and toString wraps them in decoded text.
 */
package app.model

import app.crash.util.CrashUtils
import app.util.message.MessageBuilder

class TypedItem(
    val type: Int,
    val value: () -> Boolean
) {
    override fun hashCode(): Int {
        var result = type
        // Standard 31-multiplier combination, so items that are equal also share a hash code.
        result = 31 * result + value.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypedItem) return false
        // Functions are compared by identity, so two items with the same type but separately
        // created lambdas are unequal.
        return type == other.type && value == other.value
    }

    override fun toString(): String {
        val builder = StringBuilder()
            .append(CrashUtils.decode(byteArrayOf(), 86))
            .append(type).append(CrashUtils.decode(byteArrayOf(), 5))
            .append(value)
        return MessageBuilder.appendDecodedReturn(byteArrayOf(-86), 131, builder)
    }
}
