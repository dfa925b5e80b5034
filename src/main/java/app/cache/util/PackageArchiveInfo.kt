/*
 * Parses an archive file at a path into its ApplicationInfo, or null if it can't be read.
 */
package app.cache.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

object PackageArchiveInfo {
    fun getArchiveApplicationInfo(context: Context, path: String): ApplicationInfo? {
        return try {
            val packageInfo = try {
                context.packageManager.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES)
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            packageInfo?.applicationInfo?.apply {
                // Points both source directories at the archive, so resources such as labels and
                // icons are read from that file.
                sourceDir = path
                publicSourceDir = path
            }
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }
}
