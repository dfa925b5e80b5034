/*
 * Collects reported byte counts into a shared record's end field.
 */
package app.storage.scan

import app.model2.ContentRecord
import androidx.core.util.Consumer as ResultConsumer

class SizeAccumulator<T : ContentRecord>(@JvmField val sizeHolder: T) : ResultConsumer<Long> {
    override fun accept(t: Long) {
        // Adds the value to the running total, so end 100 followed by accept(50) gives 150.
        sizeHolder.end = sizeHolder.end + t
    }
}
