package app.ads.splash.fetch

import app.ads.receiver.AdRefreshTask
import app.feature.reminder.TabProvider
import strings.decoding.StringDecoder

suspend fun AdRefreshTask.checkAndApply(
    checker: TabProvider,
    key: String
) {
    val available = checker.checkAvailable(key)
    logger.log(StringDecoder.decode(byteArrayOf(), 220) + available)

    if (available) {
        submit(createEntry(key))
    }
}
