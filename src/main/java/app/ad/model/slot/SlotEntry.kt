/*
 * Holds an immutable key, type and value triple whose equality and hash cover all three strings.
 */
package app.ad.model.slot

import app.crash.util.o00O0O0o

class SlotEntry(
    val key: String,
    val type: String,
    val value: String,
) {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlotEntry) return false
        return key == other.key && type == other.type && value == other.value
    }

    override fun hashCode(): Int {
        // For example, key, type and value hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026.
        return ((((key.hashCode() * 31) + type.hashCode()) * 31) + value.hashCode())
    }

    override fun toString(): String {
        return o00O0O0o.oOoo0oO0(byteArrayOf(), 30) + key + o00O0O0o.oOoo0oO0(byteArrayOf(), 68) + type + o00O0O0o.oOoo0oO0(byteArrayOf(), 177) + value + ')'
    }

}
