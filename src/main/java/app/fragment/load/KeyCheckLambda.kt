package app.fragment.load

import app.ads.receiver.AdRefreshTask
import app.crypto.decode.Base64Decoder
import app.feature.reminder.TabProvider

class KeyCheckLambda(
    val target: AdRefreshTask,
    val provider: TabProvider,
    val key: String,
) {

    suspend operator fun invoke() {
        val available = provider.checkAvailable(key)
        target.logger.log(Base64Decoder.decode(byteArrayOf(), 66) + available)
        if (available) target.submit(target.createEntry(key))
    }
}
