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
import o0OoOO00.oOO0OO.OOO0.OOO0
import o0OoOO00.oOO0OO.OOO0.oO0OOOo0
import o0OoOO00.oOO0OO.OOO0.oo0O0o0O
import androidx.core.util.Consumer as ResultConsumer
import app.record.RecordData

class FolderScanner : MediaItemBase() {

    override fun scan(
        map:Map<String, List<RecordData>>,
        type:Int,
        result:ResultConsumer<AppCacheInfo>
    ) {
        if (isPaused.get()) {
            isPaused.set(false)
            return
        }
        isActive.set(true)
        val app=AppHolder.baseAppComponent.application
        val sp= app.getSharedPreferences(CrashUtils.xorDecodeString(byteArrayOf(), 28), Context.MODE_PRIVATE)

        val dirUri=sp.getString(o00O0O0o.oOoo0oO0(byteArrayOf(), 114),"")
        if(dirUri.isNullOrEmpty())return
        val folder= AppHolder.baseAppComponent.application.getSharedPreferences(
            o00O0O0o.oOoo0oO0(byteArrayOf(), 46), Context.MODE_PRIVATE
        ).getString(
            o00O0O0o.oOoo0oO0(byteArrayOf(), 52), ""
        )
        val baseUri=Uri.parse(folder)
        val result1= ArrayList<ContentRecord>()
        val document=OOO0.OOO0(app,baseUri) as oo0O0o0O
        val uri=document.oO0OOOo0_3?:return
        // collects every record reported for a matching folder
        class ItemCollector : ResultConsumer<ContentRecord> {
            override fun accept(
                t: ContentRecord
            ) {
                result1.add(t)
            }

        }
        val collector = ItemCollector()
        val tree = OOO0.OOO0(app, uri)
        for (node in tree.o0ooo000()) {
            if (node.oo0O0o0O()) {
                val id = DocumentsContract.getDocumentId(node.oO0OOOo0())
                val key = map.keys.firstOrNull {packageName ->
                    id ==
                    o00O0O0o.oOoo0oO0(byteArrayOf(), 49) + "/$packageName"
                }
                if (key != null) {
                    val node1 = node.oO0OOOo0()
                    val source1 = map[key]!!
                    scanDocuments(app, node1, source1, collector
                    )
                }
            }
        }
        result1?.let {
            for ((packageName, data) in map) {
                if (!isActive.get()) return
                val items = mutableListOf<FileItem>()
                var total = 0L
                var title = ""

                for (item in data) {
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
                    val node = it.firstOrNull {
                        x->
                        x.key== target
                    }
                    if (node != null) {
                        val size = node.end
                        if (size <= 0L) continue
                        items += createEntry(packageName, item, displayName, size,type,node.uri)
                        total += size
                    }
                }

                val context = AppHolder.baseAppComponent.application
                val icon: Drawable? = try {
                    val info = context.packageManager.getPackageInfo(packageName, 0)
                    info.applicationInfo?.loadIcon(context.packageManager)
                } catch (e: PackageManager.NameNotFoundException) {
                    null
                }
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

    fun scanDocuments(
        context: Context,
        baseUri: Uri,
        contentRecord: List<RecordData>,
        result: ResultConsumer<ContentRecord>
    ) {
        val packageDirs = OOO0.OOO0(context, baseUri).o0ooo000()
        for(packageDir in packageDirs){
           if(packageDir.oo0O0o0O()){
               val packageDirName = DocumentsContract.getDocumentId(packageDir.oO0OOOo0())
               val index = contentRecord.any { record ->
                   packageDirName == o00O0O0o.oOoo0oO0(byteArrayOf(), 213) + Label.displayText(record)
               }
               if (index) {
                   // describe the matching folder and total the sizes of the files below it
                   val dirUri = packageDir.oO0OOOo0()
                   val document = OOO0.OOO0(context, dirUri)
                   val packageDocument = ContentRecord()
                   packageDocument.key=packageDirName
                   val tree = document as oo0O0o0O
                   packageDocument.name=oO0OOOo0.oo0O0o0O(tree.OOO0,tree.oO0OOOo0_3, DocumentsContract.Document.COLUMN_DISPLAY_NAME,null)
                   packageDocument.start=oO0OOOo0.oO0OOOo0(tree.OOO0,tree.oO0OOOo0_3, DocumentsContract.Document.COLUMN_LAST_MODIFIED,0L)
                   packageDocument.mimeType=document.type
                   packageDocument.uri=tree.oO0OOOo0_3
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
                   if(isParent){
                       scanDocuments(context,packageDir.oO0OOOo0(),contentRecord,result)
                   }
               }

            }

        }
    }
    fun sumFileSizes(context:Context,dir:Uri,result: ResultConsumer<Long>){
        val dirs=OOO0.OOO0(context,dir).o0ooo000()
        // folders with more than 20 subfolders are not counted
        if(dirs.count { it.oo0O0o0O() } > 20) return
        dirs.forEach { doc ->
            if (doc.oo000()){
                val size=doc.o00O0oOo()
                result.accept(size)
            }else{
                sumFileSizes(context,doc.oO0OOOo0(),result)
            }
        }

    }

    companion object {
        init {
            CrashUtils.xorDecodeString(byteArrayOf(), 87)
        }
    }

}
