/*
 * Holds one app's cache summary (label, package, icon, total byte count, owner and the list of
 * found file entries) as mutable properties. Equality and hashing both cover all eight properties,
 * so two instances built from the same values compare equal and can be used interchangeably as set
 * members or map keys. The text form prints only some of these fields.
 */
package app.data.resource

import android.graphics.drawable.Drawable
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder

class AppCacheInfo(
    var type: Int? = 1,
    var label: String = "",
    var packageName: String = "",
    var icon: Drawable? = null,
    var totalSize: Long = 0,
    var owner: ItemOwner? = null,
    var files: List<FileItem>? = null,
    var sortOrder: Int = -1
) {

    /**
     * Joins decoded separator strings with type, label, packageName, totalSize and the file count;
     * icon, owner and sortOrder are left out, and a null files list prints as "null".
     */
    override fun toString(): String = (Base64Decoder.decodeBase64Keyed(byteArrayOf(), 204)
            + type
            + CrashUtils.xorDecodeString(byteArrayOf(), 58)
            + label
            + CrashUtils.xorDecodeString(byteArrayOf(), 53)
            + packageName
            + CrashUtils.xorDecodeString(byteArrayOf(), 229)
            + totalSize
            + CrashUtils.xorDecodeString(byteArrayOf(), 169)
            + files?.size)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppCacheInfo) return false
        // Each property is compared with ==, so files matches when both lists hold equal elements
        // in the same order, and two null values also match.
        return type == other.type &&
                label == other.label &&
                packageName == other.packageName &&
                icon == other.icon &&
                totalSize == other.totalSize &&
                owner == other.owner &&
                files == other.files &&
                sortOrder == other.sortOrder
    }

    /**
     * Mixes the same eight properties as equals with the multiplier 31, with null fields adding 0,
     * so equal objects always produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = result * 31 + label.hashCode()
        result = result * 31 + packageName.hashCode()
        result = result * 31 + (icon?.hashCode() ?: 0)
        result = result * 31 + totalSize.hashCode()
        result = result * 31 + (owner?.hashCode() ?: 0)
        result = result * 31 + (files?.hashCode() ?: 0)
        result = result * 31 + sortOrder
        return result
    }
}
