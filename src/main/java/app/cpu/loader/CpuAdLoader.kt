/*
 * Loads native content-feed entries through the Baidu NativeCPUManager and hands each result to
 * RxJava subscribers. Requests wait as CpuAdObservable instances in a FIFO queue. Every SDK load
 * or error callback removes the head of that queue and pushes it either the list or a
 * BaiduAdException, so results pair with requests purely by arrival order. The manager is built
 * only on first access, and that first build also sets the SDK's device-ID and app-list permission
 * flags.
 */
package app.cpu.loader

import android.content.Context
import com.baidu.mobads.sdk.api.CpuLpFontSize
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.MobadsPermissionSettings
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.tz.gg.zz.nfs.baidu.api.BaiduAdException
import java.util.LinkedList
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.logs.xlog.Logger2
import app.util.message.MessageBuilder
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

class CpuAdLoader(
    val context: Context,
    val placementId: String
) {
    var fontSize: CpuLpFontSize = CpuLpFontSize.EXTRA_LARGE
    var pageIndex = 1

    /**
     * The lambda runs only on first access, after construction, so adListener, declared below, is
     * already initialized when it is passed here.
     */
    val managerLazy = lazy {
        NativeCPUManager(context, placementId, adListener).apply {
            MobadsPermissionSettings.setPermissionReadDeviceID(true)
            MobadsPermissionSettings.setPermissionAppList(true)
        }
    }

    val manager: NativeCPUManager
        get() = managerLazy.value

    val adListener = object : NativeCPUManager.CPUAdListener {
        override fun onAdError(errorMsg: String, errorCode: Int) {
            val msg = buildString {
                MessageBuilder.appendDecodedStringAlt(byteArrayOf(), 245, this, errorMsg)
                append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 16))
                append(errorCode)
                append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 25))
                append(placementId)
            }
            logger.error(msg)
            // An error consumes exactly one queued request, just as a load does; if the queue is
            // empty, only the warning in pollCallback is logged.
            val callback = pollCallback(this@CpuAdLoader)
            if (callback != null) {
                val error = BaiduAdException(msg)
                val tracker = callback.disposable
                // Requests whose subscriber never arrived or has already disposed are dequeued
                // without being signalled.
                if (tracker != null && !tracker.isDisposed) {
                    callback.disposable?.observer?.onError(error)
                }
            }
        }

        // An empty list still completes the head request, so subscribers see onNext with no
        // entries rather than an error.
        override fun onAdLoaded(ads: List<IBasicCPUData>) {
            logger.info(CrashUtils.xorDecodeString(byteArrayOf(), 41) + ads.size)
            if (ads.isEmpty()) {
                pollCallback(this@CpuAdLoader)?.emitAds(emptyList())
            } else {
                pollCallback(this@CpuAdLoader)?.emitAds(ads)
            }
        }

        override fun onDisLikeAdClick(reason: Int, message: String) {
            logger.debug(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 14))
        }

        override fun onExitLp() {
            logger.debug(CrashUtils.xorDecodeString(byteArrayOf(), 193))
        }

        override fun onLpCustomEventCallBack(extras: HashMap<String, Any>) {
            logger.debug(CrashUtils.xorDecodeString(byteArrayOf(), 83))
        }

        override fun onVideoDownloadSuccess() = Unit

        override fun onVideoDownloadFailed() {
            logger.error(CrashUtils.xorDecodeString(byteArrayOf(), 23))
        }
    }

    /**
     * There is no backing field, so the named logger is looked up again on every access.
     */
    val logger: Logger2.NamedLogger
        get() = Logger2.getLogger(CrashUtils.xorDecodeString(byteArrayOf(), 207))

    // Waiting requests, served first in, first out as results arrive.
    val pendingCallbacks = LinkedList<CpuAdObservable>()

    /**
     * Keeps only the latest subscriber: a second subscription overwrites disposable, and earlier
     * observers then receive nothing.
     */
    class CpuAdObservable : Observable<List<IBasicCPUData>>() {
        var disposable: CpuAdDisposable? = null

        inner class CpuAdDisposable(
            val observer: Observer<in List<IBasicCPUData>>
        ) : MainThreadDisposable(), Runnable {
            /**
             * Disposing adds no cleanup; it only flips isDisposed, which emitAds and onAdError
             * check before signalling.
             */
            override fun onDispose() = Unit

            override fun run() = Unit
        }

        // Sends one onNext followed by onComplete, so each observable delivers at most one batch.
        fun emitAds(ads: List<IBasicCPUData>) {
            val tracker = disposable
            if (tracker == null || tracker.isDisposed) {
                return
            }
            val obs = tracker.observer
            if (obs != null) {
                obs.onNext(ads)
                obs.onComplete()
            }
        }

        override fun subscribeActual(observer: Observer<in List<IBasicCPUData>>) {
            val newDisposable = CpuAdDisposable(observer)
            // onSubscribe runs before disposable is stored, so an emitAds call made during
            // onSubscribe would find null and drop the batch.
            observer.onSubscribe(newDisposable)
            disposable = newDisposable
        }
    }

    init {
        logger.debug(
            CrashUtils.xorDecodeString(byteArrayOf(), 1) + placementId + ")"
        )
    }

    companion object {
        /**
         * Takes the head under the queue's own lock, so concurrent callbacks never receive the
         * same request; poll returns null on an empty queue.
         */
        private fun pollCallback(loader: CpuAdLoader): CpuAdObservable? {
            var cb: CpuAdObservable? = null
            synchronized(loader.pendingCallbacks) {
                try {
                    cb = loader.pendingCallbacks.poll()
                } catch (ignored: Exception) {
                }
            }
            if (cb == null) {
                loader.logger.warn(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 26))
            }
            return cb
        }
    }
}
