package app.ui.pager

import io.reactivex.rxjava3.functions.Consumer
import lib.base.common.log.xlog.Logger2

internal class ErrorConsumer<T>(
    private val host: PageListFragment,
) : Consumer<T> {
    override fun accept(value: T) {
        val error = value as Throwable
        // XOR-chained string decoding
        val bs = byteArrayOf()
        for (i in 24 downTo 1) {
            bs[i] = (bs[i].toInt() xor bs[i - 1].toInt()).toByte()
        }
        bs[0] = (116 xor bs[0].toInt()).toByte()
        Logger2.printErrorStack(error, String(bs, Charsets.UTF_8))
        host.onError(true, error)
        host.state.start()
    }
}
