/*
 * Waits the given number of milliseconds, writes one debug log line, then finishes the held
 * SplashActivity; it suspends, so it must be invoked from a coroutine.
 */
package app.boot.tasks

import app.crash.log.MessageLogger
import app.crypto.decode.Base64Decoder
import app.splash4.SplashActivity
import kotlinx.coroutines.delay

class DelayedFinishTask(private val target: SplashActivity, private val delayMillis: Long) {

    suspend operator fun invoke() {
        val delayTime = (delayMillis)
        delay(delayTime)
        MessageLogger.logDebug(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 236), Base64Decoder.decodeBase64Keyed(byteArrayOf(), 189))
        target.finish()
    }
}
