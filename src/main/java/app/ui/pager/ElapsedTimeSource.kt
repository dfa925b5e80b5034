package app.ui.pager

import app.crypto.decode.Base64Decoder
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

/**
 * On subscribe, logs the time between two clock reads, then emits it and completes.
 */
object ElapsedTimeSource : ObservableOnSubscribe<Long> {
    override fun subscribe(emitter: ObservableEmitter<Long>) {
        val startTime = System.currentTimeMillis()
        val elapsed = System.currentTimeMillis() - startTime
        ConfigHolder.defaultConfig.log(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 238) + elapsed)
        if (!emitter.isDisposed) {
            emitter.onNext(elapsed)
            emitter.onComplete()
        }
    }
}
