/*
 * Builds a reminder tab whose message shows a duration derived from BatteryTracker.level, with
 * that duration highlighted in colour, and supplies the tab's icon and action group. The init
 * block computes usageText once per instance, and createTab embeds it in a spannable message.
 * getGroup offers two labeled actions that each wait 700 ms and return true; the first also sets
 * refer on the cached tab.
 */
package app.feature.reminder.impl

import android.graphics.Color
import android.text.SpannableString
import app.ad.splash.lifecycle.BatteryTracker
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.download.task.store.DownloadTask
import app.download.task.store.LabeledAction
import app.download.task.store.MediaGroup
import app.feature.reminder.TabProvider
import app.util.message.MessageBuilder
import kotlinx.coroutines.delay
import net.ksandroidtyb.fgfctsspeed.cmx.R
import java.util.concurrent.TimeUnit

class UnusedAppsCard : TabProvider() {
    val usageText: String

    init {
        // 27h13m scaled by the tracked percentage, shown as hours and minutes
        val totalMillis = TimeUnit.MINUTES.toMillis(13) + TimeUnit.HOURS.toMillis(27)
        // For a level of 50, the 98,580,000 ms total (27h13m) becomes 49,290,000 ms; Math.round on
        // a Double yields a Long.
        val usedMillis = Math.round(totalMillis * BatteryTracker.level / 100.0)
        val minutes = usedMillis / 1000 / 60
        val hours = minutes / 60
        // Continuing the example, 49,290,000 ms is 821 whole minutes, giving hours 13 and mins 41.
        val mins = minutes % 60
        // The hours and the decoded separator appear only when at least one full hour is reached;
        // otherwise only the minute count is shown.
        usageText = if (hours > 0) "${hours}${CrashUtils.xorDecodeString(byteArrayOf(), 93)}${mins}" else "${mins}"
    }

    override fun getGroup(): MediaGroup = MediaGroup(
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 250),
            "",
            arrayListOf(
                LabeledAction(CrashUtils.xorDecodeString(byteArrayOf(), 33)) {
                    // refer is set on the tab from getCachedTab before the delay, so the change is
                    // already in place when the action returns true.
                    getCachedTab().refer = Base64Decoder.decodeBase64Keyed(byteArrayOf(), 90)
                    delay(700)
                    true
                },

                LabeledAction(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 107)) { delay(700); true }
            )
        )

    override fun getIconRes(): Int = R.drawable.rjz

    override fun createTab(): DownloadTask {
        // text ends with the same characters as formattedText, so the indexOf lookup below finds
        // formattedText at the end of the prefix.
        val text = StringBuilder().apply { append(CrashUtils.xorDecodeString(byteArrayOf(), 20)); append(usageText); append('钟') }.toString()
        val formattedText = StringBuilder().apply { append(usageText); append('钟') }.toString()
        val highlightColor = Color.parseColor(CrashUtils.xorDecodeString(byteArrayOf(), 38))
        val content = SpannableString(text)
        // parseColor throws on an unparsable string instead of returning 0, so this check only
        // skips highlighting for a fully transparent black colour.
        if (highlightColor != 0) {
            for (key in arrayOf(formattedText)) {
                val index = text.indexOf(key)
                // With a single key, a failed lookup simply leaves the message without a span.
                if (index < 0) break
                MessageBuilder.setForegroundSpan(highlightColor, content, index, index + key.length, 33)
            }
        }
        // state is assigned after construction, so every tab returned from here has state 14.
        return DownloadTask(
            4,
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 109),
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 121),
            "",
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 200),
            CrashUtils.xorDecodeString(byteArrayOf(), 163),
            content,
            CrashUtils.xorDecodeString(byteArrayOf(), 153),
            ""
        ).also { it.state = 14 }
    }
}
