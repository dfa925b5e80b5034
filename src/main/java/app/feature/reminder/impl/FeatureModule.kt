/*
 * Supplies a tab whose task is built from decoded strings, with state set to 7. It also supplies
 * an icon and a group of three labelled suspend actions. The first action kills background apps,
 * logs how many were cleared, and then waits. The other two actions only wait. Every action pauses
 * for BASE_DELAY and returns true.
 */
package app.feature.reminder.impl

import app.crash.log.ProcessCleaner
import app.crypto.decode.Base64Decoder
import app.download.task.store.DownloadTask
import app.log.AppLog2
import app.download.task.store.LabeledAction
import app.download.task.store.MediaGroup
import app.feature.reminder.TabProvider
import kotlinx.coroutines.delay
import lib.strings.StringDecoder
import net.ksandroidtyb.fgfctsspeed.cmx.R

class FeatureModule : TabProvider() {
    /**
     * A new DownloadTask is built on each call, and state is assigned after construction through
     * apply.
     */
    override fun createTab(): DownloadTask = DownloadTask(
        1,
        StringDecoder.decode(byteArrayOf(), 116),
        Base64Decoder.decode(byteArrayOf(), 229),
        "",
        StringDecoder.decode(byteArrayOf(), 253),
        StringDecoder.decode(byteArrayOf(), 70),
        Base64Decoder.decode(byteArrayOf(), 126),
        StringDecoder.decode(byteArrayOf(), 137),
        "",
    ).apply { this.state = 7 }

    override fun getGroup(): MediaGroup = MediaGroup(
        Base64Decoder.decode(byteArrayOf(), 241),
        "",
        ArrayList<LabeledAction>().apply {
            add(LabeledAction(StringDecoder.decode(byteArrayOf(), 185)) { runCleanup() })
            add(LabeledAction(Base64Decoder.decode(byteArrayOf(), 3)) { delay(BASE_DELAY); true })
            add(LabeledAction(StringDecoder.decode(byteArrayOf(), 160)) { delay(BASE_DELAY); true })
        },
    )

    override fun getIconRes(): Int = R.drawable.f0j

    /**
     * Always returns true, even when nothing is cleared. The cleared count only reaches the log,
     * between two decoded strings.
     */
    private suspend fun runCleanup(): Boolean {
        val cleared = ProcessCleaner.killBackgroundApps()
        AppLog2.logger.info(Base64Decoder.decode(byteArrayOf(), 143) + cleared + Base64Decoder.decode(byteArrayOf(), 159))
        delay(BASE_DELAY)
        return true
    }

    companion object {
        /**
         * Pause in milliseconds (700) shared by all three actions.
         */
        private const val BASE_DELAY = 700L
    }
}
