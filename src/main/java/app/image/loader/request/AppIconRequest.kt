/*
 * Identifies an app icon by package name, optional version code and archive path; equality,
 * hashing and the text form are all built from these three fields.
 */
package app.image.loader.request

/**
 * Класс запроса для получения иконки стороннего приложения.
 */
class AppIconRequest(
    val packageName: String,
    val versionCode: Long?,
    val archivePath: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AppIconRequest

        if (packageName != other.packageName) return false
        if (versionCode != other.versionCode) return false
        return archivePath == other.archivePath
    }

    override fun hashCode(): Int {
        var result = packageName.hashCode()
        // A null version code adds 0 to the hash, and in equals it matches only another null
        // version.
        result = 31 * result + (versionCode?.hashCode() ?: 0)
        result = 31 * result + archivePath.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppIcon(p='$packageName', a=$versionCode, f='$archivePath')"
    }
}
