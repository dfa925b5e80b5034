/*
 * Finds files under external storage whose names end with a given suffix and turns each into a
 * MediaEntry. scanApks picks the storage root and lets collectFiles walk it depth-first through
 * ApkNameFilter. It then reads each file's archive info through PackageArchiveInfo to get the
 * label, icon and package name for the entry. The object keeps no state between calls.
 */
package app.apk.scan

import android.content.Context
import android.os.Environment
import app.download.task.store.MediaEntry
import app.base.component.AppHolder
import app.cache.util.FileUtils
import app.cache.util.PackageArchiveInfo
import app.crypto.decode.Base64Decoder
import app.crash.log.MessageLogger
import java.io.File
import java.io.FileFilter

object ApkScanner {

    init {
        Base64Decoder.decodeBase64Keyed(byteArrayOf(), 95)
    }

    /**
     * Recursively collects the files in external storage that pass the name filter
     * and describes each one with its archive's label, icon and package name.
     */
    fun scanApks(): List<MediaEntry> {
        val apkFiles = ArrayList<File>()
        val root: File
        val state = Environment.getExternalStorageState()
        // When storage is not mounted, the root becomes File(""), which does not exist, so
        // collectFiles returns at once and the result is empty.
        if (state == "mounted")
            root = File(Environment.getExternalStorageDirectory().absolutePath)
        else
            root = File("")
        // Directories pass the filter so that the walk can descend into them, and only files reach
        // apkFiles.
        collectFiles(apkFiles, root, ApkNameFilter(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 31)))

        val entries = ArrayList<MediaEntry>(apkFiles.size)
        for (file in apkFiles) {
            MessageLogger.logDebug(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 107), Base64Decoder.decodeBase64Keyed(byteArrayOf(), 31) + file.path)
            val filePath = file.path
            val labelContext = AppHolder.baseAppComponent.application
            // Each of the three lookups parses the archive again. A null result gives an empty
            // label, a null icon or an empty package name, and the file is still listed.
            val label = PackageArchiveInfo.getArchiveApplicationInfo(labelContext, filePath)?.let {
                labelContext.packageManager.getApplicationLabel(it).toString()
            } ?: ""
            val iconContext = AppHolder.baseAppComponent.application
            val icon = PackageArchiveInfo.getArchiveApplicationInfo(iconContext, filePath)?.let {
                iconContext.packageManager.getApplicationIcon(it)
            }
            val packageContext = AppHolder.baseAppComponent.application
            val packageName = PackageArchiveInfo.getArchiveApplicationInfo(packageContext, filePath)?.let { it.packageName ?: "" } ?: ""
            entries.add(
                MediaEntry(
                    id = label,
                    title = packageName,
                    uri = filePath,
                    size = file.lastModified(),
                    icon = icon,
                    timestamp = file.length(),
                    summary = FileUtils.formatSizeWithUnit(file.length())
                )
            )
        }
        return entries
    }

    /**
     * Rejects null and accepts every directory. A file passes only when its name ends with pattern
     * in any letter case, so a pattern of ".txt" accepts "NOTES.TXT".
     */
    class ApkNameFilter(val pattern: String) : FileFilter {
        override fun accept(file: File?): Boolean {
            if (file == null) return false
            if (file.isDirectory) return true
            return file.name.endsWith(pattern, ignoreCase = true)
        }
    }

    /**
     * Appends files depth-first. A null or missing root adds nothing, a file root is added itself,
     * and a directory whose listFiles returns null is skipped.
     */
    fun collectFiles(out: MutableList<File>, root: File?, filter: FileFilter) {
        if (root == null || !root.exists()) return
        if (root.isFile) {
            out.add(root)
            return
        }
        val children = root.listFiles(filter)
        if (children != null) {
            for (child in children)
                collectFiles(out, child, filter)
        }
    }

    fun delete(context: Context, filePath: String) {
    }

}
