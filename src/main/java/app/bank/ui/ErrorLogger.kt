/*
 * Error consumer that casts each item to Throwable and logs its message through the presenter's
 * logger.
 */
package app.bank.ui

import app.crypto.decode.StringDecoder
import io.reactivex.rxjava3.functions.Consumer

internal class ErrorLogger<T> internal constructor(
    @JvmField val presenter: BankAmountPresenter,
) : Consumer<Any> {
    /**
     * Any item that is not a Throwable throws ClassCastException.
     */
    override fun accept(t: Any) {
        val t = t as Throwable

        presenter.getLogger()
            .error(StringDecoder.decode(byteArrayOf(), 210) + t.message)
    }
}
