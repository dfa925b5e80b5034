/*
 * Walks external storage paths taken from records grouped by package and builds one AppCacheInfo
 * per package. It sizes each existing file or directory, keeps only the entries with a positive
 * size, and looks up the app icon. The isPaused and isActive flags decide whether a run starts and
 * whether it goes on to the next package.
 */
package app.storage.scan

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.util.Log
import app.base.component.AppHolder
import app.core.value.display.Label
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.data.resource.AppCacheInfo
import app.data.resource.FileItem
import app.storage2.ExternalFileHelper
import app.record.RecordData
import androidx.core.util.Consumer as ResultConsumer
import java.io.File

class SizeScanner : MediaItemBase() {

    companion object {
        init {
            // Decoded once when the class is loaded; the result is not used.
            CrashUtils.xorDecodeString(byteArrayOf(), 136)
        }
    }

    override fun scan(records: Map<String, List<RecordData>>, order: Int, consumer: ResultConsumer<AppCacheInfo>) {
        // A pending pause is used up here: the flag is cleared and this call returns without
        // scanning.
        if (isPaused.get()) {
            isPaused.set(false)
            return
        }
        isActive.set(true)

        val root = ExternalFileHelper.getExternalStoragePath()
        // With no storage root, the error is logged and nothing reaches consumer; isActive stays
        // true.
        if (root.isEmpty()) {
            Log.e(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 200), Base64Decoder.decodeBase64Keyed(byteArrayOf(), 65))
            return
        }

        for ((pkg, pkgRecords) in records) {
            // Checked once per package, so clearing isActive stops before the next package while
            // the current one still finishes and is delivered.
            if (!isActive.get()) break
            val entries = mutableListOf<FileItem>()
            var appName = ""
            var total = 0L
            for (rec in pkgRecords) {
                // Takes the first non-null, non-empty author, even from a record whose path is
                // later skipped.
                if (appName.isEmpty()) appName = rec.author ?: ""
                val path = Label.displayText(rec)
                if (path.isNullOrEmpty()) continue
                val file = File(root, path)
                if (!file.exists()) continue
                // A directory is measured recursively through getDirectorySize, a regular file by
                // its length, and anything else counts as 0.
                val size = (if (file.isDirectory) ExternalFileHelper.getDirectorySize(file)
                    else if (file.exists() && file.isFile) file.length() else 0L)
                // Zero-byte items are dropped. For example, sizes 4096 and 0 give one entry and a
                // total of 4096.
                if (size > 0) {
                    entries.add(createEntry(pkg, rec, file.path, size, order, null))
                    total += size
                }
            }
            val context = AppHolder.baseAppComponent.application
            var icon: Drawable? = null
            try {
                val pm = context.packageManager
                // If the package is not installed, the exception is ignored and icon stays null.
                icon = pm.getPackageInfo(pkg, 0).applicationInfo?.loadIcon(pm)
            } catch (_: PackageManager.NameNotFoundException) { }
            // A result is delivered even when no entry passed, in which case files is empty and
            // totalSize is 0.
            val info = AppCacheInfo(label = appName, packageName = pkg, icon = icon, totalSize = total, files = entries, sortOrder = order)
            consumer.accept(info)
        }
    }
}
