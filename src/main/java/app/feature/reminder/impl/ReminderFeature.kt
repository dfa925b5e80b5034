/*
 * Only createTab is overridden: a DownloadTask with blank strings and state 27; everything else
 * comes from TabProvider.
 */
package app.feature.reminder.impl

import app.download.task.store.DownloadTask
import app.feature.reminder.TabProvider

/** Reminder scene 27. */
class ReminderFeature : TabProvider() {
    override fun createTab(): DownloadTask = DownloadTask(2, "", "", "", "", "", "", "", "").apply { state = 27 }
}
