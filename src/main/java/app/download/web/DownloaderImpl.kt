/*
 * Starts a DownloadManager download for a URL at most once, remembering the download id in a
 * key-value store under a key derived from the URL's hash. init sets up a DownloadWatcher and
 * registers it as a broadcast receiver for two actions. download reads the stored id: if empty it
 * enqueues a new download into the public Downloads directory and saves the id; if the id is
 * positive it resolves it and passes the result to onDownloadComplete; otherwise it only logs a
 * warning.
 */
package app.download.web

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.widget.Toast
import app.crypto.cipher.TextDecoder
import app.crypto.decode.StringDecoder
import app.repo.kv.lite.KvStore
import com.alibaba.android.arouter.facade.annotation.Route
import com.tz.gg.pipe.web.IDownloader
import com.tz.gg.zz.adsmodule.d.DownloadWatcher
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okio.ByteString

@Route(path = "/extsrv/downloader")
class DownloaderImpl : IDownloader {
    /**
     * Set only by init; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var watcher: DownloadWatcher

    override fun init(context: Context?) {
        // Skips a null context and any repeat call once the watcher exists, so only one watcher is
        // created per instance.
        if (context != null && !::watcher.isInitialized) {
            DownloadWatcher(context).also {
                watcher = it
                // Register the receiver only once per watcher.
                if (it.registered.compareAndSet(false, true)) {
                    val filter = IntentFilter()
                    filter.addAction(StringDecoder.decode(byteArrayOf(), 19))
                    filter.addAction(StringDecoder.decode(byteArrayOf(), 116))
                    it.context.registerReceiver(it, filter)
                }
            }
        }
    }

    override fun download(url: String) {
        val prefix = StringDecoder.decode(byteArrayOf(), 178)
        // The hash code is split into four big-endian bytes, so the hex key part is always eight
        // characters; for example, a hash of 0x01020304 gives "01020304".
        val id = url.hashCode()
        val hashBytes = byteArrayOf(
            (id ushr 24).toByte(),
            (id ushr 16).toByte(),
            (id ushr 8).toByte(),
            id.toByte()
        )
        // Store key under which the download id for this url is kept.
        val fileName = KvStore.buildKey(prefix, ByteString.of(*hashBytes).hex())

        // The branch below runs only when the read succeeds with a value; a failed read reaches
        // the onError handler at the end, which logs the key and the URL.
        KvStore.instance.getDefault().read(fileName).doOnSuccess { stored ->
            ServiceContainer.instance.apply {
                // An empty stored id means no download has been started for this url yet.
                if (stored.isEmpty()) {
                    val fileNameFromUrl =
                        url.substringBefore("?").substringAfterLast("/")
                    val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    // Creates the Downloads directory if it is missing, before the request points
                    // its destination there.
                    if (!path.exists()) {
                        path.mkdirs()
                    }
                    val uri = Uri.parse(url)
                    val request = DownloadManager.Request(uri).apply {
                        setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
                        setTitle(StringDecoder.decode(byteArrayOf(), 97) + fileName + "]")
                        setDescription(TextDecoder.decode(byteArrayOf(), 53))
                        setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileNameFromUrl)
                    }

                    val downloadId = downloadManager.enqueue(request)
                    // The id is saved as decimal text so that the else branch can parse it back
                    // with toLongOrNull on a later call.
                    KvStore.instance.putString(
                        fileName,
                        "$downloadId"
                    )
                    logger.info(
                        StringDecoder.decode(byteArrayOf(), 31) + fileName +
                            TextDecoder.decode(byteArrayOf(), 44) + url +
                            StringDecoder.decode(byteArrayOf(), 193) + downloadId
                    )

                    // 使用协程在主线程显示Toast，不阻塞下载
                    GlobalScope.launch(Dispatchers.Main) {
                        val toast = Toast.makeText(
                            context,
                            StringDecoder.decode(byteArrayOf(), 114),
                            Toast.LENGTH_SHORT
                        )
                        toast.show()
                    }
                } else {
                    // Text that is not a number falls back to 0, so a value like "abc" takes the
                    // warning path instead of resolve.
                    val did = stored.toLongOrNull() ?: 0L
                    if (did > 0L) {
                        val key = resolve(did)
                        logger.debug(
                            StringDecoder.decode(byteArrayOf(), 156) + key +
                                StringDecoder.decode(byteArrayOf(), 57) + fileName +
                                TextDecoder.decode(byteArrayOf(), 1) + url +
                                TextDecoder.decode(byteArrayOf(), 63) + stored
                        )
                        // A URL with a stored id is not enqueued again; the resolved key is passed
                        // on instead.
                        onDownloadComplete(key)
                    } else {
                        logger.warn(
                            StringDecoder.decode(byteArrayOf(), 81) + fileName +
                                TextDecoder.decode(byteArrayOf(), 99) + url +
                                TextDecoder.decode(byteArrayOf(), 146) + stored
                        )
                    }
                }
            }
        }.subscribeBy(onError = { e -> ServiceContainer.instance.logger.warn(fileName + " " + url + " " + e) })
    }
}
