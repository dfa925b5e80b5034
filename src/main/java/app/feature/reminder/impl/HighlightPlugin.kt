package app.feature.reminder.impl

import app.download.task.store.DownloadTask
import app.download.task.store.LabeledAction
import app.download.task.store.MediaEntry
import app.download.task.store.MediaGroup
import app.feature.reminder.TabProvider
import kotlinx.coroutines.delay
import java.util.concurrent.atomic.AtomicReference

/**
 * Reminder scene 9: an installed app's package left behind in storage. [ItemLookup] finds it for the
 * installed package's key, [KeywordHighlighter] deletes it and reports the space freed.
 */
class HighlightPlugin : TabProvider() {

    /** Writes the label of the found package into the tab's text. */
    inner class Target {
        fun setLabel(label: CharSequence) {
            getCachedTab().url = label
        }
    }

    val pendingState = AtomicReference<MediaEntry?>(null)
    val target = Target()

    override suspend fun checkAvailable(configData: Any?): Boolean =
        configData is String && ItemLookup(this, configData).lookup()

    override fun getGroup(): MediaGroup = MediaGroup(
        "",
        "",
        listOf(LabeledAction("") { KeywordHighlighter(this)(); delay(700L); true })
    )

    override fun createTab(): DownloadTask = DownloadTask(2, "", "", "", "", "", "", "", "").apply { state = 9 }
}
