/*
 * Builds a highlighted tab message: when the dispatcher's task under PrefKeys.TASK_KEY is an
 * AdRefreshTask, checkAvailable puts one less than its retryCount into a decoded message, colors
 * and bolds that number, and stores the spanned text on the cached tab's url. createTab supplies
 * the tab object, and checkAvailable returns true for any task type.
 */
package app.feature.reminder.impl

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import ads.playback.guard.TaskDispatcher
import app.ads.receiver.AdRefreshTask
import app.crypto.decode.StringDecoder
import app.download.task.store.DownloadTask
import app.download.task.store.MediaGroup
import app.feature.reminder.TabProvider
import app.lifecycle.config.PrefKeys
import app.util.message.AdUtils
import app.util.message.MessageBuilder
import common.util.DeviceUtils
import net.ksandroidtyb.fgfctsspeed.cmx.R

class KeywordHighlightTemplate : TabProvider() {
    override suspend fun checkAvailable(configData: Any?): Boolean {
        val current = TaskDispatcher.getInstance().findTask(PrefKeys.TASK_KEY)
        if (current is AdRefreshTask) {
            // The shown count is retryCount minus one, so a retryCount of 3 puts "2" into the
            // message.
            val builder = StringBuilder().append(current.retryCount - 1)
            val param = AdUtils.appendDecoded(byteArrayOf(), 70, builder)
            val tab = getCachedTab()

            val message = StringDecoder.xorDecode(byteArrayOf(), 4) + param + ""

            val style = DeviceUtils.xorDecodeString(byteArrayOf(), 161)
            val highlightKeywords = arrayOf(param)

            val spannableString = SpannableString(message)
            val highlightColor = Color.parseColor(style)

            // Color.parseColor throws on an unparseable style string; a parsed value of 0,
            // transparent black, leaves the text unstyled.
            if (highlightColor != 0) {
                for (keyword in highlightKeywords) {
                    if (keyword == null) continue
                    val start = message.indexOf(keyword)
                    // Only the first occurrence is styled, and a missing keyword ends the loop
                    // instead of moving on to the next one.
                    if (start < 0) break
                    val end = start + keyword.length
                    // Exclusive-exclusive flags keep text inserted later at either edge from
                    // inheriting the color or bold style.
                    MessageBuilder.setForegroundSpan(highlightColor, spannableString, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    MessageBuilder.setStyleSpan(Typeface.BOLD, spannableString, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            tab.url = spannableString
        }
        return true
    }

    override fun getIconRes(): Int = R.drawable.aai

    override fun createTab(): DownloadTask {
        val tab = DownloadTask(9, DeviceUtils.xorDecodeString(byteArrayOf(), 107), "", "",
            DeviceUtils.xorDecodeString(byteArrayOf(), 95), StringDecoder.xorDecode(byteArrayOf(), 118),
            DeviceUtils.xorDecodeString(byteArrayOf(), 253), "", "", false)
        // The state is set after construction because the constructor call shown takes no state
        // argument.
        tab.state = 25
        return tab
    }

    override fun getGroup(): MediaGroup? = null
}
