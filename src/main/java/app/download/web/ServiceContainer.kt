package app.download.web

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.storage2.AppContextHolder
import app.logs.xlog.Logger2

/**
 * The downloads the app hands to the system's [DownloadManager]: [resolve] finds a finished download's
 * file, [onDownloadComplete] opens it (an APK goes to the package installer).
 */
class ServiceContainer(val context: Context) {
    val downloadManager: DownloadManager =
        context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    val logger: Logger2.NamedLogger
        get() = Logger2.getLogger(ServiceContainer::class.java.simpleName)

    /** The finished download's file, or null when the id is unknown or the download failed. */
    fun resolve(downloadId: Long): Uri? = downloadManager.getUriForDownloadedFile(downloadId)

    fun onDownloadComplete(file: Uri?) {
        if (file == null) return
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(file, context.contentResolver.getType(file))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }

    companion object {
        @JvmStatic
        val instance: ServiceContainer by lazy { ServiceContainer(AppContextHolder.application) }
    }
}
