/*
 * Scans app cache entries through a loader, adds up their sizes and shows that total in a tab's
 * title and summary, with the size text coloured and bold. checkAvailable clears the previous
 * results and total, gathers each entry the loader reports, then rebuilds both texts on the cached
 * tab. canHandle reads the total, so it only means something after a scan. The group's first
 * action clears every gathered entry's cache through the same loader and lowers the total; the
 * other two actions only wait.
 */
package app.feature.reminder.impl

import android.graphics.Color
import android.text.SpannableString
import app.cache.util.FileUtils
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.data.resource.AppCacheInfo
import app.download.task.store.DownloadTask
import app.download.task.store.LabeledAction
import app.download.task.store.MediaGroup
import app.feature.reminder.TabProvider
import app.packages.loader.AppListLoader
import app.util.message.MessageBuilder
import kotlinx.coroutines.delay
import net.ksandroidtyb.fgfctsspeed.cmx.R

class SearchResultsLoader : TabProvider() {
    /**
     * Sum of totalSize over results; set to zero before each scan and lowered by the clearing
     * action.
     */
    var totalSize = 0L
    /**
     * Built on first use, so the scan and the clearing action share one loader.
     */
    val loader by lazy { AppListLoader(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 95), Base64Decoder.decodeBase64Keyed(byteArrayOf(), 214)) }
    /**
     * Entries from the latest scan; the clearing action walks them but leaves the list as it is.
     */
    val results = mutableListOf<AppCacheInfo>()

    companion object {
        init {
            CrashUtils.xorDecodeString(byteArrayOf(), 98)
        }
    }

    /**
     * Formats totalSize as a number plus its unit, puts it into the title text, and styles the
     * first place that size text appears.
     */
    fun buildHighlightedTitle(): CharSequence {
        val size = FileUtils.formatSize(totalSize) + FileUtils.getSizeUnit(totalSize)
        val builder = StringBuilder()
        MessageBuilder.appendDecodedStringAlt(byteArrayOf(), 29, builder, size)
        val content = MessageBuilder.appendDecodedFromLib(byteArrayOf(), 210, builder)
        val color = Color.parseColor(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 49))
        val keys = arrayOf<String?>(size)
        // Colour the size inside the text and make it bold
        val spannable = SpannableString(content)
        // If the parsed colour is 0, the text is returned with no styling.
        if (color != 0) {
            for (key in keys) {
                if (key != null) {
                    // indexOf finds only the first match; if the size text is missing, the text is
                    // returned without styling.
                    val start = content.indexOf(key)
                    if (start < 0) {
                        return spannable
                    }
                    MessageBuilder.setForegroundSpan(color, spannable, start, key.length + start, 33)
                    MessageBuilder.setStyleSpan(1, spannable, start, key.length + start, 33)
                }
            }
        }
        return spannable
    }

    override suspend fun checkAvailable(context: Any?): Boolean {
        return try {
            // Resetting first keeps repeated scans from counting the same entries twice.
            results.clear()
            totalSize = 0L
            loader.load { info ->
                results.add(info)
                totalSize += info.totalSize
            }
            // These texts are built only after the loader has finished, so they show the complete
            // total.
            getCachedTab().url = buildHighlightedSummary()
            getCachedTab().cookie = buildHighlightedTitle()
            true
        } catch (e: Exception) { false }
    }

    /**
     * 20 * 1024 * 1024 = 20,971,520 bytes; the item argument is ignored.
     */
    override fun canHandle(item: Any?) = totalSize > 20 * 1024 * 1024

    override fun getGroup(): MediaGroup = MediaGroup(
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 203),
            "",
            arrayListOf(
                LabeledAction(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 106)) {
                    results.forEach { info ->
                        loader.clearCache(info)
                        // The total drops by each entry's size as its cache is cleared.
                        totalSize -= info.totalSize
                    }
                    // Waits 700 ms before reporting success.
                    delay(700)
                    true
                },
                LabeledAction(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 111)) {
                    delay(700)
                    true
                },
                LabeledAction(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 175)) {
                    delay(700)
                    true
                }
            )
        )

    /**
     * The tab's texts come from whatever totalSize holds at the time of the call; state and
     * message are set after construction.
     */
    override fun createTab(): DownloadTask = DownloadTask(
        1,
        CrashUtils.xorDecodeString(byteArrayOf(), 149),
        Base64Decoder.decodeBase64Keyed(byteArrayOf(), 50),
        "",
        Base64Decoder.decodeBase64Keyed(byteArrayOf(), 94),
        buildHighlightedSummary(),
        Base64Decoder.decodeBase64Keyed(byteArrayOf(), 79),
        Base64Decoder.decodeBase64Keyed(byteArrayOf(), 205),
        buildHighlightedTitle()
    ).apply {
        state = 11
        message = ""
    }

    /**
     * Built the same way as buildHighlightedTitle, but from a different source text and colour.
     */
    fun buildHighlightedSummary(): CharSequence {
        val size = FileUtils.formatSize(totalSize) + FileUtils.getSizeUnit(totalSize)
        val builder = StringBuilder()
        MessageBuilder.appendDecodedString(byteArrayOf(), 213, builder, size)
        val content = MessageBuilder.appendDecodedFromLib(byteArrayOf(), 230, builder)
        val color = Color.parseColor(CrashUtils.xorDecodeString(byteArrayOf(), 188))
        val keys = arrayOf<String?>(size)
        // Colour the size inside the text and make it bold
        val spannable = SpannableString(content)
        if (color != 0) {
            for (key in keys) {
                if (key != null) {
                    val start = content.indexOf(key)
                    if (start < 0) {
                        return spannable
                    }
                    MessageBuilder.setForegroundSpan(color, spannable, start, key.length + start, 33)
                    MessageBuilder.setStyleSpan(1, spannable, start, key.length + start, 33)
                }
            }
        }
        return spannable
    }

    override fun getIconRes() = R.drawable.hpj
}
