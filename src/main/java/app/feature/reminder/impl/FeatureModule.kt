package app.feature.reminder.impl

import app.crash.log.ProcessCleaner
import app.crypto.decode.Base64Decoder
import app.download.task.store.DownloadTask
import app.download.task.store.LabeledAction
import app.download.task.store.MediaGroup
import app.feature.reminder.TabProvider
import kotlinx.coroutines.delay
import lib.strings.StringDecoder
import net.ksandroidtyb.fgfctsspeed.cmx.R

class FeatureModule : TabProvider() {
    override fun createTab(): DownloadTask = DownloadTask(
        status = 1,
        icon = StringDecoder.decode(byteArrayOf(), 116),
        title = Base64Decoder.decode(byteArrayOf(), 229),
        thumbnail = "",
        author = StringDecoder.decode(byteArrayOf(), 253),
        videoId = StringDecoder.decode(byteArrayOf(), 70),
        effectType = Base64Decoder.decode(byteArrayOf(), 126),
        effectValue = StringDecoder.decode(byteArrayOf(), 137),
        feedTitle = "",
    ).apply { this.status = 7 }

    override fun getGroup(): MediaGroup = MediaGroup(
        title = Base64Decoder.decode(byteArrayOf(), 241),
        owner = "",
        tracks = ArrayList<LabeledAction>().apply {
            add(LabeledAction(StringDecoder.decode(byteArrayOf(), 185)) { runCleanup() })
            add(LabeledAction(Base64Decoder.decode(byteArrayOf(), 3)) { delay(BASE_DELAY); true })
            add(LabeledAction(StringDecoder.decode(byteArrayOf(), 160)) { delay(BASE_DELAY); true })
        },
    )

    override fun getIconRes(): Int = R.drawable.f0j

    private suspend fun runCleanup(): Boolean {
        val cleared = ProcessCleaner.killBackgroundApps()
        logger.log(Base64Decoder.decode(byteArrayOf(), 143) + cleared + Base64Decoder.decode(byteArrayOf(), 159))
        delay(BASE_DELAY)
        return true
    }

    companion object {
        private const val BASE_DELAY = 700L
    }
}
