package app.feature.reminder.impl

import androidx.fragment.app.Fragment
import app.data.resource.AdListener
import app.download.task.store.DownloadTask
import app.download.task.store.LabeledAction
import app.download.task.store.MediaEntry
import app.download.task.store.MediaGroup
import app.feature.reminder.TabProvider
import app.finger.ui.result.FingerResultFragment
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

    /** The result page: the found package's icon and summary, with the finger guide on its button. */
    override fun createFragment(listener: AdListener<Fragment, Boolean>): Fragment =
        FingerResultFragment().also { it.pendingCallback = listener }

    override fun createTab(): DownloadTask = DownloadTask(2, "", "", "", "", "", "", "", "").apply { state = 9 }
}
