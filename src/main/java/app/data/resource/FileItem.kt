/*
 * Describes one file or directory found during a cache scan, with its name, kind, level, size,
 * modification time, parent path, an optional group, sort order and Uri. Being a data class,
 * equality, hashing and copy come from all eleven constructor properties, while the text form is
 * overridden.
 */
package app.data.resource

import android.net.Uri
import app.cache.model.Article
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder

data class FileItem(
    var name: String = "",
    var kind: Int = 0,
    var level: Int = 0,
    var label: String = "",
    var category: String = "",
    var size: Long = 0,
    var modifiedTime: Long = 0,
    var parentPath: String = "",
    var group: Article? = null,
    var order: Int = -1,
    var uri: Uri? = null
) {

    /**
     * Prints name, kind, level, label, category, modifiedTime and parentPath with decoded
     * separators; size, group, order and uri do not appear.
     */
    override fun toString(): String = (CrashUtils.xorDecodeString(byteArrayOf(), 105)
            + name
            + Base64Decoder.decodeBase64Keyed(byteArrayOf(), 71)
            + kind
            + CrashUtils.xorDecodeString(byteArrayOf(), 97)
            + level
            + CrashUtils.xorDecodeString(byteArrayOf(), 90)
            + label
            + Base64Decoder.decodeBase64Keyed(byteArrayOf(), 61)
            + category
            + Base64Decoder.decodeBase64Keyed(byteArrayOf(), 108)
            + modifiedTime
            + Base64Decoder.decodeBase64Keyed(byteArrayOf(), 62)
            + parentPath)
}
