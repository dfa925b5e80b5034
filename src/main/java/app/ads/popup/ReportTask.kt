/*
 * Reports one ad delivery with a GET request to a URL taken from the current session. The request
 * carries the delivery's dpId, the retry count, the device identifier and the task id as query
 * parameters. run() checks the URL, then an AtomicBoolean allows only one report per instance at a
 * time. The blocking call runs on the RxJava io scheduler, and the flag is cleared when the stream
 * ends.
 */
package app.ads.popup

import app.debug.cache.DeviceInfo
import app.config.online.SessionManager
import app.ads.config.AdDeliveryInfo
import app.boot.tasks.LogRegistry
import app.weather.net.core.http.client.HttpClientFactory
import app.util.text.codec.basic.StringDecoder
import guard.strings.TextCipher
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 上报任务
 */
class ReportTask(val config: AdDeliveryInfo) : Runnable {
    /**
     * Starts at 1 and is sent and logged with each report; nothing in this class changes it.
     */
    var retryCount = 1
    val running = AtomicBoolean()

    private fun report(reportUrl: String) {
        val httpClient: OkHttpClient = HttpClientFactory.createClient(true, false)
        val httpUrl = HttpUrl.get(reportUrl).newBuilder()
            .addQueryParameter(TextCipher.decode(byteArrayOf(), 141), config.dpId)
            .addQueryParameter(
                StringDecoder.decode(byteArrayOf(), 225), retryCount.toString()
            ).addQueryParameter(StringDecoder.decode(byteArrayOf(), 4), DeviceInfo.identifier())
            .addQueryParameter(StringDecoder.decode(byteArrayOf(), 5), config.taskId).build()
        val tp = Request.Builder().get().url(httpUrl)
        // execute() blocks, so report is only called from the subscribe block running on the io
        // scheduler.
        val response = httpClient.newCall(tp.build()).execute()
        // Only 2xx counts as success; any other status logs its code and is not retried here.
        if (response.isSuccessful) {
            LogRegistry.getDefaultLog().info(TextCipher.decode(byteArrayOf(), 181) + config.dpId + ":" + retryCount + StringDecoder.decode(byteArrayOf(), 47))
        } else {
            LogRegistry.getDefaultLog().error(StringDecoder.decode(byteArrayOf(), 33) + config.dpId + ":" + retryCount + TextCipher.decode(byteArrayOf(), 63) + response.code() + ")")
        }
        try {
            response.close()
        } catch (e: Exception) {
            // Closing failures are ignored.
        }
    }

    override fun run() {
        val currentSession = SessionManager.currentSession()
        // A missing session, a missing config or an empty responseMessage all become null, so the
        // check below logs and returns.
        val reportUrl = (currentSession?.dataCfg?.responseMessage ?: "").takeIf { it.isNotEmpty() }
        if (reportUrl.isNullOrEmpty()) {
            LogRegistry.getDefaultLog().error(StringDecoder.decode(byteArrayOf(), 149))
            return
        }
        // If a report from this instance is still in flight, a second run returns silently.
        if (!running.compareAndSet(false, true)) {
            return
        }
        // doFinally runs after completion or error, so a later run can report again.
        Observable.create(object : ObservableOnSubscribe<Int> {
            override fun subscribe(emitter: ObservableEmitter<Int>) {
                try {
                    report(reportUrl)
                    emitter.onNext(200)
                    emitter.onComplete()
                } catch (e: Exception) {
                    emitter.onError(e)
                }
            }
        }).subscribeOn(Schedulers.io()).doFinally { running.compareAndSet(true, false) }.subscribeBy(onError = { e -> LogRegistry.getDefaultLog().error(config.dpId + ":" + retryCount + " " + e) }, onNext = { })
    }
}
