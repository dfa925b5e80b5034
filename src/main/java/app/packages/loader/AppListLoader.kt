/*
 * Loads the cache records for one package from a shared query and decrypts each record's note and
 * source fields in place. It then groups the records by sanitized title, adds a header-only group
 * for the package if none matched, and passes the groups to a scanner chosen by Android version
 * that streams AppCacheInfo results to the consumer. When the query yields nothing, it logs the
 * fact, sends one empty AppCacheInfo and reports failure. clearCache removes the parent directory
 * of every file listed in an AppCacheInfo.
 */
package app.packages.loader

import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import app.base.component.AppHolder
import app.record.RecordData
import app.convert.AdRecordQuery
import app.packages.StringSanitizer
import app.packages.task.ListingTask
import app.cache.CacheHolder
import app.cache.LazyCache
import app.storage.scan.FolderScanner
import app.storage.scan.Scannable
import app.storage.scan.SizeScanner
import app.data.resource.AppCacheInfo
import app.storage2.ExternalFileHelper
import app.core.value.display.Label
import app.config.online.CipherUtil
import app.crypto.decode.Base64Decoder
import common.core.util.callback.ResultConsumer
import app.crash.util.CrashUtils
import java.util.LinkedHashMap

class AppListLoader(packageName: String, tag: String) : ListingTask() {

    companion object {
        init {
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 109)
        }
    }

    /**
     * Holds the scanner picked by the most recent load that found records; it stays null until
     * then.
     */
    @JvmField
    var cacheStorage: Scannable? = null

    @JvmField
    var packageString: String = packageName

    /**
     * Returns true once a scan has been started, and false when packageString is null or empty or
     * the query returns no records.
     */
    override fun load(res: ResultConsumer<AppCacheInfo>): Boolean {
        if (packageString.isNullOrEmpty()) {
            return false
        } else {
            // The query takes a list, but it holds only this one package, so the fill-in loop
            // below checks just this name.
            val packages: List<String> = mutableListOf(packageString)
            val sharedCache: CacheHolder = CacheHolder.sharedCache.value
            val lazyCache: LazyCache = sharedCache.lazyCache
            val cacheQuery: AdRecordQuery = lazyCache.cacheValue.value
            val infos = cacheQuery.query(packages)
            if (infos != null) {
                for (info in infos) {
                    // Decryption writes back into each record, so grouping and scanning below see
                    // the plaintext values.
                    val noteEnc = info.note
                    val descEnc = info.source
                    // Null or empty values are left untouched; only non-empty ones are decrypted
                    // and then have the decoded substring removed.
                    if (noteEnc != null && !noteEnc.isEmpty()) {
                        val decryptedNote = CipherUtil.decrypt(noteEnc)
                        info.note = decryptedNote.replace(
                            CrashUtils.xorDecodeString(byteArrayOf(), 128),
                            ""
                        )
                    }
                    if (descEnc != null && !descEnc.isEmpty()) {
                        val decryptedDesc = CipherUtil.decrypt(descEnc)
                        info.source = decryptedDesc.replace(
                            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 173),
                            ""
                        )
                    }
                }
            }
            // String concatenation turns a null result into the text "null", so the log line reads
            // "null" rather than a count when the query failed.
            Log.i(
                CrashUtils.xorDecodeString(byteArrayOf(), 227) + this.packageString,
                CrashUtils.xorDecodeString(byteArrayOf(), 131) + (if (infos == null) null else infos.size.toString())
            )
            if (infos != null && !infos.isEmpty()) {
                // API level 30 and above uses FolderScanner, and older versions use SizeScanner.
                val scanner: Scannable = if (Build.VERSION.SDK_INT >= 30) FolderScanner() else SizeScanner()
                cacheStorage = scanner
                // Group the records by package; each group starts with an entry for the package's storage path.
                val grouped = LinkedHashMap<String, MutableList<RecordData>>()
                // The LinkedHashMap keeps the order in which keys first appear. For example,
                // titles A, B, A give A to [header, r1, r3] and B to [header, r2]. Records with a
                // missing or reserved title all share the "" key.
                for (info in infos) {
                    val key = StringSanitizer.sanitize(info)
                    var group = grouped[key]
                    if (group == null) {
                        group = mutableListOf(
                            RecordData(
                                0L, StringSanitizer.sanitize(
                                    info
                                ), info.author, 1, 0, Base64Decoder.decodeBase64Keyed(
                                    byteArrayOf(), 52
                                ), ExternalFileHelper.buildStoragePath(StringSanitizer.sanitize(info)), "", 1
                            )
                        )
                        grouped[key] = group
                    }
                    val pathPref = ExternalFileHelper.buildStoragePath(StringSanitizer.sanitize(info))
                    val label = Label.displayText(info)
                    // A record is kept when it has no label or its label does not start with the
                    // storage path, ignoring case. An excluded record still causes its group
                    // header to be created.
                    if (label == null || !label.startsWith(pathPref, ignoreCase = true)) {
                        group.add(info)
                    }
                }
                val groups: MutableMap<String, MutableList<RecordData>> = grouped
                // Group keys are sanitized titles, so if none equals the package name, a group
                // holding only a header is added so the package is still scanned.
                for (pkg in packages) {
                    if (!groups.containsKey(pkg)) {
                        val context = AppHolder.baseAppComponent.application
                        var appName: String
                        try {
                            val packageManager = context.packageManager
                            // getPackageInfo throws NameNotFoundException for a package that is
                            // not installed, and the header then gets an empty app name.
                            val appInfo = packageManager.getPackageInfo(pkg, 0)
                            try {
                                val packageManager2 = context.packageManager
                                appName = appInfo.applicationInfo!!.loadLabel(packageManager2)
                                    .toString()
                            } catch (e: PackageManager.NameNotFoundException) {
                                e.printStackTrace()
                                appName = ""
                            }
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                            appName = ""
                        }
                        groups[pkg] = mutableListOf(
                            RecordData(
                                0L, pkg, appName, 1, 0, CrashUtils.xorDecodeString(
                                    byteArrayOf(), 62
                                ), ExternalFileHelper.buildStoragePath(pkg), "", 1
                            )
                        )
                    }
                }
                // Every AppCacheInfo the scanner produces is forwarded to res, and true is
                // returned as soon as scan returns.
                scanner.scan(groups, -1) { res.accept(it) }
                return true
            } else {
                Log.e(
                    Base64Decoder.decodeBase64Keyed(
                        byteArrayOf(),
                        116
                    ) + this.packageString, Base64Decoder.decodeBase64Keyed(byteArrayOf(), 163)
                )
                // The consumer still receives one callback: an entry with an empty package name,
                // no files and zero size.
                res.accept(AppCacheInfo(packageName = "", label = "", icon = null, totalSize = 0L, files = null))
                return false
            }
        }
    }

    /**
     * A null files list counts as success. Any exception, including one from a null entry, returns
     * false, and directories already deleted stay deleted.
     */
    override fun clearCache(cacheInfo: AppCacheInfo): Boolean {
        return try {
            val paths = cacheInfo.files
            if (paths != null) {
                for (path in paths) {
                    // Deleting the parent path also removes every other file in that directory.
                    ExternalFileHelper.delete(path!!.parentPath)
                }
            }
            true
        } catch (ignored: Exception) {
            false
        }
    }
}
