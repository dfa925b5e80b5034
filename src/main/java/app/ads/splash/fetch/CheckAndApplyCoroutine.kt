package app.ads.splash.fetch

import app.feature.reminder.TabProvider
import strings.decoding.StringDecoder

suspend fun PackageChangeModule.checkAndApply(
    checker: TabProvider,
    key: String
) {
    val available = checker.checkAvailable(key)
    logger.submit(StringDecoder.decode(byteArrayOf(), 220) + available)

    if (available) {
        submit(createEntry(key))
    }
}
