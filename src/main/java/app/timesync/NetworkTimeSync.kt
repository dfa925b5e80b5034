/*
 * Reads the time from an HTTP response's Date header and, when the result is positive, writes it
 * to CachedOffset, OffsetStore and SpKvStore. syncTime picks a random entry of timeServers and, if
 * that request throws, retries a fixed address. It always returns CachedOffset.cachedOffset, so a
 * zero result yields the earlier cached value.
 */
package app.timesync

import app.crypto.decode.Base64Decoder
import app.logs.xlog.Logger2
import app.repo.kv.lite.SpKvStore
import app.strings.StringDecoder
import java.net.HttpURLConnection
import java.net.URL
import kotlin.random.Random

object NetworkTimeSync {

    @JvmField
    val lazyTimeSource: Lazy<HourlyForecast> = lazy {
        HourlyForecast()
    }

    @JvmField
    val timeServers = listOf<String>()

    init {
        StringDecoder.decode(byteArrayOf(), 239)
    }

    /**
     * Returns the Date header in epoch milliseconds for a 200 response, otherwise 0; connection
     * errors propagate to the caller.
     */
    fun fetchNetworkTime(serverUrl: String): Long {
        val url = URL(serverUrl)
        val query = url.openConnection() as HttpURLConnection

        query.requestMethod = Base64Decoder.decodeBase64Keyed(byteArrayOf(), 88)
        // Connect and read each wait at most 3000 ms, so a silent server fails after about three
        // seconds per phase.
        query.connectTimeout = 3000
        query.readTimeout = 3000
        query.connect()

        val responseCode = query.responseCode
        var responseDateTime: Long = 0
        if (responseCode == 200) {
            responseDateTime = query.date
        }
        query.disconnect()
        return responseDateTime
    }

    /**
     * 同步网络时间。
     * 从随机选择的服务器读取响应头中的时间，失败时改用备用地址；
     * 得到有效时间后更新缓存并持久化保存。
     *
     * @return 缓存的时间值（毫秒）
     * @throws Exception 当备用地址也无法连接时抛出异常
     */
    @Synchronized
    fun syncTime(): Long {
        val randomServer = timeServers[Random.nextInt(timeServers.size)]
        val networkTime = try {
            fetchNetworkTime(randomServer)
        } catch (e: Exception) {
            Logger2.error(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 199) + randomServer + StringDecoder.decode(byteArrayOf(), 164) + e.message)
            fetchNetworkTime(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 90))
        }
        Logger2.info(StringDecoder.decode(byteArrayOf(), 60) + networkTime + StringDecoder.decode(byteArrayOf(), 40) + randomServer)

        val offset = networkTime
        // Zero comes from a non-200 response or a missing Date header, and it leaves every store
        // untouched.
        if (offset > 0) {
            CachedOffset.cachedOffset = offset
            // saveOffset keeps only the first value it accepts, while the SpKvStore write below
            // records every new positive value.
            OffsetStore.saveOffset(offset)

            SpKvStore.putLong(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 123), offset)
        }

        return CachedOffset.cachedOffset
    }
}
