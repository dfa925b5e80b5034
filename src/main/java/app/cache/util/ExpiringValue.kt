/*
 * Holds one value that reads as null once more than ttl milliseconds pass after its last set; a
 * ttl of zero or less never expires.
 */
package app.cache.util

import java.lang.System.currentTimeMillis
import kotlin.math.abs

open class ExpiringValue<T : Any>(ttl: Long) {
    private val ttlMillis: Long = if (ttl <= 0L) 0L else ttl
    private var timestamp: Long = 0L

    var value: T? = null
        get() {
            if (ttlMillis != 0L) {
                // For example, with ttl 1000, set at 5000 and read at 6500, the gap is 1500 >
                // 1000, so the value is cleared.
                if (abs(currentTimeMillis() - timestamp) > ttlMillis) {
                    field = null
                }
            }
            return field
        }
        set(value) {
            field = value
            timestamp = currentTimeMillis()
        }
}
