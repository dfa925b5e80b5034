package app.feature.reminder.impl

import app.download.task.store.DownloadTask
import app.feature.reminder.TabProvider

/**
 * A reminder provider whose text, with a count highlighted, is written by [SpanHighlighter]. No scene is
 * given to it and the registry holds it under none (scene 17 is the finger guide's).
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

    override fun createTab(): DownloadTask = DownloadTask(2, "", "", "", "", "", "", "", "")
}
