package app.storage.scan

import app.model2.ContentRecord
import app.util.function.ResultConsumer

class SizeAccumulator<T : ContentRecord>(@JvmField val sizeHolder: T) : ResultConsumer<Long> {
    override fun accept(t: Long) {
        sizeHolder.end = sizeHolder.end + t
    }
}
