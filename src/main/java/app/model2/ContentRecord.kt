package app.model2

import android.net.Uri

/**
 * One folder found by the folder scan: its document id (key), display name, last-modified time
 * (start), the summed size of the files below it (end), mime type and document uri.
 */
class ContentRecord {
    var key: String = ""
    var name: String? = null
    var start: Long = 0L
    var end: Long = 0L
    var mimeType: String? = null
    var uri: Uri? = null
}
