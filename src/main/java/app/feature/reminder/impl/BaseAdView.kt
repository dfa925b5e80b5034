package app.feature.reminder.impl

import app.download.task.store.DownloadTask
import app.feature.reminder.TabProvider

/**
 * Reminder scene 17, the one the popup scene factory asks the registry for: its text, with a count
 * highlighted, is written by [SpanHighlighter].
 */
class BaseAdView : TabProvider() {

    /** Writes the scene's text into its tab. */
    inner class Ad {
        fun setContent(text: CharSequence) {
            getCachedTab().url = text
        }
    }

    val ad = Ad()

    override suspend fun checkAvailable(configData: Any?): Boolean = SpanHighlighter(this).highlight()

    override fun createTab(): DownloadTask = DownloadTask(2, "", "", "", "", "", "", "", "").apply { state = 17 }
}
