/*
 * Declares a lookup that turns a list of uuid strings into RecordData entries.
 */
package app.convert

import app.record.RecordData

interface AdRecordQuery {
    fun query(uuids: List<String>): List<RecordData>
}
