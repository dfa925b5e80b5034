/*
 * Success consumer that ignores the item it receives, stores true under a fixed MMKV key, and then
 * logs the given key through the presenter's logger.
 */
package app.bank.ui

import app.ads.storage.MmkvStorage
import app.crypto.decode.StringDecoder
import io.reactivex.rxjava3.functions.Consumer
import support.text.TextCipher

internal class SaveResultHandler<T> internal constructor(
    @JvmField val presenter: BankAmountPresenter,
    @JvmField val key: String,
) : Consumer<Any> {
    override fun accept(t: Any) {
        // The flag is written before logging.
        MmkvStorage.instance.mmkv
            .encode(TextCipher.decode(byteArrayOf(), 135), true)
        presenter.getLogger().error(StringDecoder.decode(byteArrayOf(), 162) + key)
    }
}
