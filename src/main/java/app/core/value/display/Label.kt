/*
 * Returns a record's source, or its note when the source is null or empty.
 */
package app.core.value.display

import app.record.RecordData

object Label {
    @kotlin.jvm.JvmStatic
    fun displayText(record: RecordData): String? {
        val source = record.source
        return if (source.isNullOrEmpty()) record.note else source
    }
}
