/*
 * Supplies a tab provider with a group of three labelled actions and a DownloadTask built from
 * decoded strings, its state set to 15. Only the first action does work, killing background apps.
 * Every action then suspends for 700 ms and returns true.
 */
package app.feature.reminder.impl

import app.crash.log.ProcessCleaner
import app.feature.reminder.TabProvider
import app.download.task.store.DownloadTask
import app.download.task.store.LabeledAction
import app.download.task.store.MediaGroup
import app.crypto.decode.Base64Decoder
import kotlinx.coroutines.delay
import net.ksandroidtyb.fgfctsspeed.cmx.R
import text.codec.StringDecoder

class TutorialProvider : TabProvider() {

    override fun getGroup(): MediaGroup = MediaGroup(
        StringDecoder.decode(byteArrayOf(), 85),
        "",
        arrayListOf(
            LabeledAction(StringDecoder.decode(byteArrayOf(), 1)) {
                ProcessCleaner.killBackgroundApps()
                // The result is always true, whatever the kill call did.
                delay(700)
                true
            },
            LabeledAction(Base64Decoder.decode(byteArrayOf(), 154)) {
                // Waits and reports success without doing anything else; the third action does the
                // same.
                delay(700)
                true
            },
            LabeledAction(StringDecoder.decode(byteArrayOf(), 190)) {
                delay(700)
                true
            }
        )
    )

    /**
     * Arguments are positional, so the leading 2 and the empty strings take their meaning from
     * DownloadTask's constructor order; state is assigned after construction.
     */
    override fun createTab(): DownloadTask = DownloadTask(
        2,
        Base64Decoder.decode(byteArrayOf(), 211),
        StringDecoder.decode(byteArrayOf(), 65),
        "",
        StringDecoder.decode(byteArrayOf(), 108),
        StringDecoder.decode(byteArrayOf(), 125),
        StringDecoder.decode(byteArrayOf(), 96),
        StringDecoder.decode(byteArrayOf(), 32),
        "",
    ).apply { state = 15 }

    override fun getIconRes(): Int = R.drawable.rpq
}
