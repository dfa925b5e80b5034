/*
 * Logs one event through the event bus each time it is called with a disposable, which suits an
 * RxJava subscribe hook.
 */
package app.config.online

import app.debug.cache.EventBus
import com.strings.codec.xor.impl.StringDecoder
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/**
 * 订阅时记录一条事件
 */
object ErrorConsumer : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        EventBus.logEvent(StringDecoder.decode(byteArrayOf(), 27))
    }
}
