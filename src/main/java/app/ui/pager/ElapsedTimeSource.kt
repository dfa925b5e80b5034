package app.ui.pager

import app.crypto.decode.Base64Decoder

/**
 * On subscribe, logs the time between two clock reads, then emits it and completes.
 */
object ElapsedTimeSource : o0O0oO0O.OOO0.OOO0.oO0OOOo0.oo0OOoOO_2<Long> {
    override fun OOO0(emitter: o0O0oO0O.OOO0.OOO0.oO0OOOo0.oo0O0oOO_2<Long>) {
        val startTime = System.currentTimeMillis()
        val elapsed = System.currentTimeMillis() - startTime
        ConfigHolder.defaultConfig.log(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 238) + elapsed)
        val result: o0O0oO0O.OOO0.OOO0.o00O0oOo.o00O0oOo.oo000.oo000.OOO0<Long> =
            emitter as o0O0oO0O.OOO0.OOO0.o00O0oOo.o00O0oOo.oo000.oo000.OOO0<Long>

        if (!result.isDisposed) {
            result.onNext(elapsed as Long)
            result.onComplete()
        }
    }
}
