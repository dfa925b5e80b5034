/*
 * Writes an info log line made of two decoded pieces, the ad unit description and the received
 * Int, then resumes the continuation.
 */
package app.startup.lifecycle.callback

import app.crypto.decode.Base64Decoder
import app.data.resource.ResultCallback
import app.startup.lifecycle.log.Logger
import com.vellafen.openlib.ui.SimpleStartupActivity
import kotlin.coroutines.Continuation

class LogResultConsumer<T>(
    private val activity: SimpleStartupActivity.LoadCallback,
    private val continuation: Continuation<Boolean>
) :
    ResultCallback<Int> {
    override fun accept(result: Int) {
        Logger.getInstance().logInfo(
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 234) +
                    activity.adUnit.describe() + Base64Decoder.decodeBase64Keyed(byteArrayOf(), 243) + result
        )
        // The Int goes only into the log, and the continuation always resumes with true.
        Result.success(true).let { continuation.resumeWith(it) }
    }
}
