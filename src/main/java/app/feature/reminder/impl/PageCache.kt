/*
 * Scans app cache entries through a lazily built loader, totals their sizes, and exposes the
 * result as a tab and a group of actions. checkAvailable must run first: it resets pages and
 * totalBytes, refills them from store.load, then writes two highlighted size texts onto the cached
 * tab. canHandle and both text builders read the totalBytes left by that scan, and the first group
 * action clears each recorded entry and subtracts its size.
 */
package app.feature.reminder.impl

import android.graphics.Color
import android.text.SpannableString
import app.cache.util.FileUtils
import app.data.resource.AppCacheInfo
import app.packages.loader.AppListLoader
import app.packages.task.ListingTask
import app.feature.reminder.TabProvider
import app.download.task.store.DownloadTask
import app.download.task.store.LabeledAction
import app.download.task.store.MediaGroup
import app.util.crypto.decode.strings.StringDecoder
import app.util.message.MessageBuilder
import app.util.message.text.TextHelper
import kotlinx.coroutines.delay
import net.ksandroidtyb.fgfctsspeed.cmx.R
import secure.strings.TextDecoder

class PageCache: TabProvider() {
    /**
     * Sum of totalSize over pages, read by canHandle and both text builders.
     */
    private var totalBytes = 0L
    private val store: ListingTask by lazy { AppListLoader(TextDecoder.decode(byteArrayOf(), 200), TextDecoder.decode(byteArrayOf(), 178)) }
    private val pages = mutableListOf<AppCacheInfo>()

    /**
     * Any exception returns false, leaving pages and totalBytes holding whatever the scan had
     * added before it failed.
     */
    override suspend fun checkAvailable(data: Any?): Boolean {
        return try {
            // Resetting first keeps a repeated check from counting entries twice.
            pages.clear()
            totalBytes = 0L
            store.load { item ->
                pages.add(item)
                totalBytes += item.totalSize
            }
            getCachedTab().url = buildPreview()
            getCachedTab().cookie = buildSummary()
            true
        } catch (e: Exception) {
            false
        }
    }
    override fun canHandle(data: Any?): Boolean {
        // The limit is 20 * 1024 * 1024 = 20,971,520 bytes, so a total of exactly that returns
        // false, as does 0 before any scan.
        return totalBytes > 20 * 1024 * 1024
    }
    /**
     * The preview and summary texts are built from totalBytes at the moment this is called.
     */
    override fun createTab(): DownloadTask = DownloadTask(
        1,
        StringDecoder.decode(byteArrayOf(), 82),
        TextDecoder.decode(byteArrayOf(), 168),
        "",
        TextDecoder.decode(byteArrayOf(), 73),
        buildPreview(),
        TextDecoder.decode(byteArrayOf(), 30),
        StringDecoder.decode(byteArrayOf(), 59),
        buildSummary()
    ).apply { state = 19; message = "" }

    override fun getGroup(): MediaGroup = MediaGroup(
        TextDecoder.decode(byteArrayOf(), 32),
        "",
        arrayListOf(
            LabeledAction(
                label = StringDecoder.decode(byteArrayOf(), 136),
                action = {
                    for (item in pages) {
                        // pages is not emptied here, so entries remain until the next
                        // checkAvailable rebuilds the list.
                        store.clearCache(item)
                        totalBytes -= item.totalSize
                    }
                    delay(700); true
                }
            ),
            LabeledAction(
                label = StringDecoder.decode(byteArrayOf(), 170),
                action = { delay(700); true }
            ),
            LabeledAction(
                label = StringDecoder.decode(byteArrayOf(), 104),
                action = { delay(700); true }
            ),
        )
    )

    override fun getIconRes(): Int = R.drawable.ykl
    private fun buildSummary(): CharSequence {
        val size = FileUtils.formatSize(totalBytes)
        // sizeText is the exact substring that highlight later searches for in the finished
        // content.
        val sizeText = "$size${FileUtils.getSizeUnit(totalBytes)}"
        val builder = StringBuilder()
        TextHelper.appendWith(byteArrayOf(), 1, builder, sizeText)
        val content = TextHelper.finishWith(byteArrayOf(), 99, builder)
        val color = Color.parseColor(StringDecoder.decode(byteArrayOf(), 31))
        return highlight(content, color, sizeText)
    }
    /**
     * Same steps as buildSummary, with different text and color inputs.
     */
    private fun buildPreview(): CharSequence {
        val size = FileUtils.formatSize(totalBytes)
        val sizeText = "$size${FileUtils.getSizeUnit(totalBytes)}"
        val builder = StringBuilder()
        TextHelper.appendWith(byteArrayOf(), 172, builder, sizeText)
        val content = TextHelper.finishWith(byteArrayOf(), 193, builder)
        val color = Color.parseColor(StringDecoder.decode(byteArrayOf(), 16))
        return highlight(content, color, sizeText)
    }

    // Colors and bolds the first occurrence of each key; stops at the first key that is missing.
    private fun highlight(content: String, color: Int, vararg keys: String?): SpannableString {
        val string = SpannableString(content)
        // A color of 0 skips all spans and returns the text unstyled.
        if (color != 0) {
            for (key in keys) {
                if (key != null) {
                    val start = content.indexOf(key)
                    if (start < 0) {
                        return string
                    }
                    // The span ends at start plus key length, so a 6-character key at index 10
                    // covers 10 up to 16, exclusive.
                    MessageBuilder.setForegroundSpan(color, string, start, key.length + start, 33)
                    MessageBuilder.setStyleSpan(1, string, start, key.length + start, 33)
                }
            }
        }
        return string
    }

    companion object {
        init {
            // The result is discarded, and the call runs once, when the class is initialized.
            TextDecoder.decode(byteArrayOf(), 67)
        }
    }
}
