/*
 * Holds a status code, an optional message and optional data; status 0 counts as success, and the
 * error factory builds status 1 with null data. equals and hashCode use all three fields, so two
 * instances match only when status, message and data are all equal.
 */
package app.data.resource

import app.crash.util.CrashUtils

class Resource<T>(
    @JvmField var status: Int,
    @JvmField var message: String? = null,
    @JvmField var data: T? = null,
) {
    companion object {
        fun <T> error(message: String?): Resource<T> = Resource(1, message)
    }

    fun isSuccess(): Boolean = status == 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Resource<*>) return false
        val that = other as Resource<*>
        if (status != that.status) return false
        if (message != that.message) return false
        if (data != that.data) return false
        return true
    }

    override fun hashCode(): Int {
        var result = status
        // A null message or null data adds 0 to the hash, which keeps it consistent with the
        // null-tolerant comparisons in equals.
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = buildString {
        append(CrashUtils.xorDecodeString(byteArrayOf(), 174))
        append(status)
        append(CrashUtils.xorDecodeString(byteArrayOf(), 166))
        append(message)
        append(CrashUtils.xorDecodeString(byteArrayOf(), 56))
        append(data)
        append(')')
    }
}
