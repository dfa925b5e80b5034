/*
 * Scans APKs, keeps those whose package is enabled or whose stored time is more than three days
 * old, sorts them newest first and stores them in the card's slidesRef. It then builds a message
 * containing the resulting slide count, highlights that count, and writes the message to the
 * cached tab. invoke returns true whenever it completes, and exceptions from scanning or colour
 * parsing propagate to the caller.
 */
package app.feature.reminder.impl

import android.graphics.Color
import android.text.SpannableString
import app.apk.scan.ApkScanner
import app.base.component.AppHolder
import app.crash.log.MessageLogger
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.download.task.store.MediaEntry
import app.util.message.MessageBuilder

class UnusedAppsFilter(private val card: OnboardingSlides) {
    suspend operator fun invoke(): Boolean {
        val apps = ApkScanner.scanApks()
        val filtered = apps.filter { app ->
            val context = AppHolder.baseAppComponent.application

            val enabled = try {
                // app.title is used as the package name, and any lookup failure, such as an
                // uninstalled package, counts as disabled.
                context.packageManager.getApplicationInfo(app.title, 0).enabled
            } catch (e: Exception) {
                false
            }

            // kept when enabled or older than three days
            val timeLimit = 3 * 24 * 60 * 60 * 1000L
            // app.size is treated as a millisecond timestamp and subtracted from the current time.
            val lastTime = app.size

            val timestamp = System.currentTimeMillis()
            val sub = timestamp - lastTime

            MessageLogger.logDebug(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 247), CrashUtils.xorDecodeString(byteArrayOf(), 81) + "${enabled}" + CrashUtils.xorDecodeString(byteArrayOf(), 193) + "${sub}")
            // For example, a disabled app with sub of 300,000,000 ms passes, because the limit is
            // 259,200,000 ms.
            enabled || sub > timeLimit
        }.sortedWith(AppEntryComparator<MediaEntry>())
        card.slidesRef.set(filtered)
        // The count is read back through card.slides rather than from filtered, and a null list
        // counts as 0.
        val count = (card.slides?.size ?: 0).toString()
        val builder = StringBuilder()
        MessageBuilder.appendDecodedString(byteArrayOf(), 9, builder, count)
        val text = MessageBuilder.appendDecodedAndBuild(byteArrayOf(), 189, builder)
        val tab = card.getCachedTab()
        val highlightColor = Color.parseColor(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 138))
        val content = SpannableString(text)
        if (highlightColor != 0) {
            // indexOf finds the first occurrence of the count's digits, which could sit earlier in
            // the decoded text than the count itself.
            for (key in arrayOf(count)) {
                val index = text.indexOf(key)
                if (index < 0) break
                MessageBuilder.setForegroundSpan(highlightColor, content, index, index + key.length, 33)
            }
        }
        tab.message = content
        return true
    }

    class AppEntryComparator<T> : Comparator<T> {
        /**
         * The arguments are swapped so that larger timestamps sort first, and the casts throw
         * ClassCastException for elements that are not MediaEntry.
         */
        override fun compare(a: T, b: T) = compareValues((b as MediaEntry).timestamp, (a as MediaEntry).timestamp)
    }
}
