/*
 * Declares the contract for turning grouped records into per-app cache results.
 */
package app.storage.scan

import app.data.resource.AppCacheInfo
import app.record.RecordData
import androidx.core.util.Consumer as ResultConsumer

interface Scannable {
    /**
     * Takes records keyed by package name and passes AppCacheInfo results to consumer.
     */
    fun scan(records: Map<String, List<RecordData>>, order: Int, consumer: ResultConsumer<AppCacheInfo>)
}
