/*
 * Supplies a tab for TabProvider: a DownloadTask record, a drawable icon and a group of three
 * labeled actions. The first action stops background apps through ProcessCleaner and stores a
 * status text with the stopped count in the cached tab's refer field. The other two only wait.
 * Each action pauses 700 ms and then returns true.
 */
package app.feature.reminder.impl

import app.crash.log.ProcessCleaner
import app.crypto.decode.Base64Decoder
import app.crypto.format.StringFormatter
import app.download.task.store.DownloadTask
import app.download.task.store.LabeledAction
import app.download.task.store.MediaGroup
import app.feature.reminder.TabProvider
import app.util.text.StringDecoder.xorDecodeString
import kotlinx.coroutines.delay
import net.ksandroidtyb.fgfctsspeed.cmx.R

class MenuItemProvider : TabProvider() {

    /**
     * The text fields are produced by the decoders with per-field keys, and also sets state to 5
     * right after construction.
     */
    override fun createTab(): DownloadTask = DownloadTask(
        1,
        xorDecodeString(byteArrayOf(), 254),
        Base64Decoder.decodeBase64Keyed(byteArrayOf(), 106),
        "",
        Base64Decoder.decodeBase64Keyed(byteArrayOf(), 202),
        Base64Decoder.decodeBase64Keyed(byteArrayOf(), 107),
        Base64Decoder.decodeBase64Keyed(byteArrayOf(), 230),
        Base64Decoder.decodeBase64Keyed(byteArrayOf(), 217),
        ""
    ).also { it.state = 5 }

    override fun getIconRes(): Int = R.drawable.xlx

    /**
     * The action lambdas call delay, so they run as suspending code, and the caller must invoke
     * them from a coroutine.
     */
    override fun getGroup(): MediaGroup = MediaGroup(
        xorDecodeString(byteArrayOf(), 99),
        "",
        listOf(
            LabeledAction(
                xorDecodeString(byteArrayOf(), 254),
                action = {
                    val count = ProcessCleaner.killBackgroundApps()
                    // Builds the status text around the number of stopped processes
                    val message = StringBuilder()
                    StringFormatter.appendDecoded(byteArrayOf(), 1, message, count)
                    getCachedTab().refer = message.append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 229)).toString()
                    delay(700L)
                    true
                }
            ),
            LabeledAction(
                Base64Decoder.decodeBase64Keyed(byteArrayOf(), 151),
                action = {
                    delay(700L)
                    true
                }
            ),
            LabeledAction(
                Base64Decoder.decodeBase64Keyed(byteArrayOf(), 49),
                action = {
                    delay(700L)
                    true
                }
            )
        )
    )
}
