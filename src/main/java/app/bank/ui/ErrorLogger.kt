package app.bank.ui

import app.crypto.decode.StringDecoder
import reactive.core.stream.functions.ResultConsumer

internal class ErrorLogger<T> internal constructor(
    @JvmField val presenter: BankAmountPresenter,
) : ResultConsumer {
    override fun accept(t: Any?) {
        val t = t as Throwable

        presenter.getLogger()
            .reportError(StringDecoder.decode(byteArrayOf(), 210) + t.message)
    }
}
