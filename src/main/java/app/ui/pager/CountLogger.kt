/*
 * Logs an integer at info level to the default log, between decoded prefix text and a closing
 * bracket; ListEnqueuer uses it as an onNext callback.
 */
package app.ui.pager

import app.crash.util.CrashUtils

import app.boot.tasks.LogRegistry
import app.crypto.decode.StringDecoder

object CountLogger : Function1<Int, Unit> {
    override fun invoke(value: Int) {
        val log = LogRegistry.getDefaultLog()
        // inline-encoded text, undone by chained XOR
        val bs = CrashUtils.xorDecodeString(byteArrayOf(), 112)
        log.info(
            bs +
                StringDecoder.decode(byteArrayOf(), 207) + value + ']'
        )
    }
}
