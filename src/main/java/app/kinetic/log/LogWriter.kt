/*
 * Sends each log call to the Logger2 method that matches its Android priority, with the text built
 * as tag, then a fixed separator, then the message. Error calls that carry a throwable go to
 * printErrorStack. Verbose calls skip the logger's level methods and write to xlog's Log.v while
 * holding Logger2's shared read lock.
 */
package app.kinetic.log

import android.util.Log as AndroidLog
import app.crypto.decode.StringDecoder
import app.logging2.LogSink
import app.logs.xlog.Logger2
import app.util.codec.StringCodec
import app.util.message.MessageBuilder
import com.tencent.mars.xlog.Log

/**
 * Log sink that writes through Logger2.
 */
class LogWriter : LogSink {
    /**
     * Built once, on the first log call; Kotlin's default lazy is synchronized, so concurrent
     * first calls share one logger.
     */
    val logger by lazy { Logger2.getLogger(StringCodec.decode(byteArrayOf(90, 26, -5, -13, -114, -30, -68, -100), 0x76)) }

    override fun log(priority: Int, tag: String, message: String, throwable: Throwable?) {
        when (priority) {
            AndroidLog.INFO -> {
                logger.info(MessageBuilder.newBuilderFrom(tag).append(StringDecoder.xorDecodeString(byteArrayOf(117, 95, -23, -39, -14, -37, -24, -52, -104, -109), 0x9c)).append(message).toString())
            }

            AndroidLog.DEBUG -> {
                logger.debug(
                    MessageBuilder.newBuilderFrom(tag)
                        .append(StringCodec.decode(byteArrayOf(117, 82, -92, -36, -12, -42, -29, -125, -76, -12, -28, -6), 0x4d))
                        .append(message).toString()
                )
            }

            AndroidLog.ERROR -> {
                // Only this branch uses the throwable; every other priority drops it.
                if (throwable != null) {
                    logger.printErrorStack(throwable, StringCodec.decode(byteArrayOf(92, -92, 52, -118, -102, -118, 40, 3, -72, -85), 0xac), tag, message)
                } else {
                    logger.error(MessageBuilder.newBuilderFrom(tag).append(StringDecoder.xorDecodeString(byteArrayOf(114, 26, -79, -28, -102, -123, -98, -94, -127, -109), 0xf6)).append(message).toString())
                }
            }

            AndroidLog.WARN -> {
                logger.warn(
                    MessageBuilder.newBuilderFrom(tag)
                        .append(StringCodec.decode(byteArrayOf(103, 13, -89, -83, -87, -63, -92, -125, -76, -12, -28, -6), 0xcb))
                        .append(message).toString()
                )
            }

            AndroidLog.VERBOSE -> {
                val target = logger
                val text = MessageBuilder.newBuilderFrom(tag).append(StringDecoder.xorDecodeString(byteArrayOf(), 36)).append(message).toString()
                // Verbose output goes straight to xlog under the shared read lock
                val lock = Logger2.lock
                // The lock is taken before the try, so the finally block unlocks only a lock that
                // was actually acquired. Being the read side, it lets verbose writes run together
                // while keeping out any holder of the write lock.
                lock.readLock().lock()
                try {
                    Log.v(target.tag, text)
                } finally {
                    lock.readLock().unlock()
                }
            }

            else -> {
                // Any priority not matched above, such as ASSERT (7), is logged at info level.
                logger.info(MessageBuilder.newBuilderFrom(tag).append(StringDecoder.xorDecodeString(byteArrayOf(122, 4, -5, -23, -89, -77, -70, -123, -68, -120, -38), 0xea)).append(message).toString())
            }
        }
    }
}
