package app.concurrent.task

import app.crypto.decode.Base64Decoder
import java.util.concurrent.atomic.AtomicInteger

/**
 * Holds a runnable together with a name, a priority and an id taken from a global counter.
 * The counter is an AtomicInteger, so ids stay unique across threads.
 */
class NamedTask(val name: String, val priority: Int) {

    var status: Int = 1
    var runnable: Runnable? = null
    @JvmField
    val id: Int = ID_COUNTER.getAndIncrement()

    fun attach(runnable: Runnable) {
        this.runnable = runnable
    }

    override fun toString(): String {
        return "{$name:$priority" + Base64Decoder.decodeBase64Keyed(ByteArray(0), 22) + "$id:${hashCode()}}"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NamedTask) return false
        return name == other.name && priority == other.priority
    }

    override fun hashCode(): Int {
        return name.hashCode() * 31 + priority
    }

    companion object {
        @JvmField
        val ID_COUNTER = AtomicInteger(1)
    }
}
