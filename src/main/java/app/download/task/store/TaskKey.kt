/*
 * Identifies a stored row by timestamp and slot; the row id can be assigned later without changing
 * equality or hashing.
 */
package app.download.task.store

import app.crash.util.CrashUtils
import app.util.message.MessageBuilder

class TaskKey(
    @JvmField val timestamp: Long,

    @JvmField val slot: Int,
) {
    /**
     * Stays null until set. Because equals ignores it, a saved key still matches an unsaved copy
     * with the same timestamp and slot.
     */
    @JvmField var rowId: Int? = null

    override fun equals(other: Any?): Boolean = when {
        this === other -> true

        other !is TaskKey -> false

        this.timestamp != other.timestamp -> false

        this.slot != other.slot -> false

        else -> true
    }

    /**
     * Long's hash XORs its upper and lower 32 bits, then the result is multiplied by 31 and slot
     * is added; timestamp 1 with slot 2 gives 1 × 31 + 2 = 33.
     */
    override fun hashCode(): Int {
        var result = timestamp.hashCode()
        result *= 0x1f
        result += slot
        return result
    }

    override fun toString(): String = MessageBuilder.appendDecodedFromLib(
        byteArrayOf(),
        31,
        StringBuilder().append(
            CrashUtils.xorDecodeString(byteArrayOf(), 104),
        ).append(
            timestamp,
        ).append(
            CrashUtils.xorDecodeString(byteArrayOf(), 143),
        ).append(
            slot,
        ),
    )
}
