/*
 * Holds slot entries, finds one by a chosen field, and checks whether an entry has one fixed type.
 */
package app.ad.model.slot

import app.crash.util.o00O0O0o

class SlotList(
    val entries: List<SlotEntry>,
) {

    // searchBy: 1 matches the type, 2 the value, anything else the key
    fun findEntry(key: String, searchBy: Int): SlotEntry? {
        // Returns the first entry in list order whose chosen field equals the argument, or null if
        // nothing matches.
        return entries.find { entry ->
            when (searchBy) {
                1 -> entry.type
                2 -> entry.value
                else -> entry.key
            } == key
        }
    }

    fun isSpecialType(entry: SlotEntry?): Boolean {
        // A null entry yields null on the left, which never equals the string, so the result is
        // false.
        return entry?.type == o00O0O0o.oOoo0oO0(byteArrayOf(), 207)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlotList) return false
        return entries == other.entries
    }

    override fun hashCode(): Int {
        return entries.hashCode()
    }


    override fun toString(): String {
        return o00O0O0o.oOoo0oO0(byteArrayOf(), 210) + entries + ")"
    }

}
