/*
 * Finds per-package folders in a document tree that the user granted, totals the bytes in each
 * wanted subfolder and reports one AppCacheInfo per package. scan picks top-level directories
 * whose document id matches a package key of the map. scanDocuments then walks down them, emitting
 * a ContentRecord for each folder that matches a record's display text, with its byte total
 * gathered by sumFileSizes. All matches land in one shared list, which scan then joins back to
 * every package's records to build file entries and totals. isPaused and isActive gate the run: a
 * paused flag cancels one call, and clearing isActive stops reporting between packages.
 */
package app.storage.scan

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.DocumentsContract
import app.base.component.AppHolder
import app.core.value.display.Label
import app.crash.util.CrashUtils
import app.data.resource.AppCacheInfo
import app.data.resource.FileItem
import app.model2.ContentRecord
import app.util.message.MessageBuilder
import app.crash.util.o00O0O0o
import androidx.documentfile.provider.DocumentFile
import androidx.core.util.Consumer as ResultConsumer
import app.record.RecordData

class FolderScanner : MediaItemBase() {

    override fun scan(
        map:Map<String, List<RecordData>>,
        type:Int,
        result:ResultConsumer<AppCacheInfo>
    ) {
        // A pending pause is consumed here: the flag is reset and this call returns without
        // scanning or reporting, so only the next call runs.
        if (isPaused.get()) {
            isPaused.set(false)
            return
        }
        isActive.set(true)
        val app=AppHolder.baseAppComponent.application
        val sp= app.getSharedPreferences(CrashUtils.xorDecodeString(byteArrayOf(), 28), Context.MODE_PRIVATE)

        val dirUri=sp.getString(o00O0O0o.oOoo0oO0(byteArrayOf(), 114),"")
        // Nothing is reported when this stored value is missing or empty; the tree that is
        // actually scanned comes from the separate preference read below.
        if(dirUri.isNullOrEmpty())return
        val folder= AppHolder.baseAppComponent.application.getSharedPreferences(
            o00O0O0o.oOoo0oO0(byteArrayOf(), 46), Context.MODE_PRIVATE
        ).getString(
            o00O0O0o.oOoo0oO0(byteArrayOf(), 52), ""
        )
        val baseUri=Uri.parse(folder)
        val result1= ArrayList<ContentRecord>()
        // If fromTreeUri returns null, this assertion throws, as do the other non-null assertions
        // on tree lookups below.
        val document=DocumentFile.fromTreeUri(app,baseUri)!!
        val uri=document.uri
        // collects every record reported for a matching folder
        class ItemCollector : ResultConsumer<ContentRecord> {
            override fun accept(
                t: ContentRecord
            ) {
                result1.add(t)
            }

        }
        val collector = ItemCollector()
        val tree = DocumentFile.fromTreeUri(app, uri)!!
        for (node in tree.listFiles()) {
            if (node.isDirectory) {
                val id = DocumentsContract.getDocumentId(node.uri)
                // Only directories whose document id is a fixed prefix plus "/" and a package key
                // of the map are scanned; the first matching key wins.
                val key = map.keys.firstOrNull {packageName ->
                    id ==
                    o00O0O0o.oOoo0oO0(byteArrayOf(), 49) + "/$packageName"
                }
                if (key != null) {
                    val node1 = node.uri
                    val source1 = map[key]!!
                    scanDocuments(app, node1, source1, collector
                    )
                }
            }
        }
        result1?.let {
            for ((packageName, data) in map) {
                // Checked before each package, so clearing isActive stops further callbacks, while
                // packages already reported stay delivered.
                if (!isActive.get()) return
                val items = mutableListOf<FileItem>()
                var total = 0L
                var title = ""

                for (item in data) {
                    // title takes the first non-empty author: a null author becomes empty, which
                    // leaves the next record to try.
                    if (title.isEmpty()) {
                        title = item.author.orEmpty()
                    }
                    val displayName=Label.displayText(item).orEmpty()
                    if(displayName.isEmpty()) continue
                    val target = MessageBuilder.appendDecodedStringReturn(
                        byteArrayOf(),
                        73,
                        StringBuilder(),
                        displayName
                    )
                    // Searches the matches of all packages together, so a folder found under one
                    // package is matched by its key alone.
                    val node = it.firstOrNull {
                        x->
                        x.key== target
                    }
                    if (node != null) {
                        val size = node.end
                        // Folders with no counted bytes add no entry; for example, matches of 300
                        // and 0 bytes give one entry and a total of 300.
                        if (size <= 0L) continue
                        items += createEntry(packageName, item, displayName, size,type,node.uri)
                        total += size
                    }
                }

                val context = AppHolder.baseAppComponent.application
                // A package that is not installed gets a null icon instead of failing the scan.
                val icon: Drawable? = try {
                    val info = context.packageManager.getPackageInfo(packageName, 0)
                    info.applicationInfo?.loadIcon(context.packageManager)
                } catch (e: PackageManager.NameNotFoundException) {
                    null
                }
                // Every map entry yields one callback, even with no items and a total of 0, unless
                // isActive was cleared first.
                result.accept(
                    AppCacheInfo(
                        label = title,
                        packageName=packageName,
                        icon=icon,
                        totalSize = total,
                        files =items,
                        sortOrder = type
                    )
                )
            }
        }

    }

    /**
     * Recursively walks the subdirectories of baseUri and hands result a ContentRecord for each
     * folder whose document id equals a fixed prefix plus a record's display text; start holds the
     * last-modified time and end the summed byte count.
     */
    fun scanDocuments(
        context: Context,
        baseUri: Uri,
        contentRecord: List<RecordData>,
        result: ResultConsumer<ContentRecord>
    ) {
        val packageDirs = DocumentFile.fromTreeUri(context, baseUri)!!.listFiles()
        for(packageDir in packageDirs){
           if(packageDir.isDirectory){
               val packageDirName = DocumentsContract.getDocumentId(packageDir.uri)
               val index = contentRecord.any { record ->
                   packageDirName == o00O0O0o.oOoo0oO0(byteArrayOf(), 213) + Label.displayText(record)
               }
               if (index) {
                   // describe the matching folder and total the sizes of the files below it
                   val dirUri = packageDir.uri
                   val document = DocumentFile.fromTreeUri(context, dirUri)!!
                   val packageDocument = ContentRecord()
                   packageDocument.key=packageDirName
                   packageDocument.name=document.name
                   packageDocument.start=document.lastModified()
                   packageDocument.mimeType=document.type
                   packageDocument.uri=document.uri
                   // The callback adds into end before result receives the record, so the record
                   // is complete when it is passed on.
                   sumFileSizes(context,dirUri, object : ResultConsumer<Long> {
                       override fun accept(size: Long) {
                           packageDocument.end+=size
                       }
                   })
                   result.accept(packageDocument)
               } else {
                   // descend only into folders that lie on the path to a wanted folder
                   val isParent = contentRecord.any { record ->
                       (o00O0O0o.oOoo0oO0(byteArrayOf(), 50) + Label.displayText(record))
                           .startsWith(packageDirName)
                   }
                   // The test is on raw document ids, so a folder is entered whenever its id
                   // begins a wanted path, including one that only shares leading characters, such
                   // as "a/b" for "a/bc/x".
                   if(isParent){
                       scanDocuments(context,packageDir.uri,contentRecord,result)
                   }
               }

            }

        }
    }
    /**
     * Reports the length of every file beneath dir to result, one call per file, and recurses into
     * each entry that is not a file.
     */
    fun sumFileSizes(context:Context,dir:Uri,result: ResultConsumer<Long>){
        val dirs=DocumentFile.fromTreeUri(context,dir)!!.listFiles()
        // folders with more than 20 subfolders are not counted
        if(dirs.count { it.isDirectory } > 20) return
        // The limit is checked for each folder before anything in it is counted: a folder with 21
        // subfolders contributes nothing, not even its direct files, while one with 20 is walked
        // and each subfolder is checked again.
        dirs.forEach { doc ->
            if (doc.isFile){
                val size=doc.length()
                result.accept(size)
            }else{
                sumFileSizes(context,doc.uri,result)
            }
        }

    }

    companion object {
        /**
         * Runs once when the class is initialized; its return value is discarded.
         */
        init {
            CrashUtils.xorDecodeString(byteArrayOf(), 87)
        }
    }

}
