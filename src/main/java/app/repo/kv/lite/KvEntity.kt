package app.repo.kv.lite

/**
 * One row of the `kvlite` table: a key with its text, two numbers and its times.
 */
class KvEntity @JvmOverloads constructor(
    @JvmField var key: String = "",
    @JvmField var text: String? = null,
    @JvmField var int1: Int = 0,
    @JvmField var int2: Long = 0L,
    @JvmField var createdAt: Long = 0L,
    @JvmField var updatedAt: Long = 0L
) {
    /** The int value is kept in int1. */
    var intVal: Int
        get() = int1
        set(value) { int1 = value }

    /** The long value is kept in int2. */
    var longVal: Long
        get() = int2
        set(value) { int2 = value }
}
