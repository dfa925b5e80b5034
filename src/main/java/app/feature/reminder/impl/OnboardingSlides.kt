package app.feature.reminder.impl

import app.download.task.store.DownloadTask
import app.download.task.store.MediaEntry
import app.feature.reminder.TabProvider
import java.util.concurrent.atomic.AtomicReference

/** Reminder scene 3: the fingerprint guide page, its texts and the items it shows in a grid. */
class OnboardingSlides : TabProvider() {

    class GuideInfo(val title: CharSequence, val description: CharSequence, val buttonText: CharSequence)

    /** The apps the guide page lists: [UnusedAppsFilter] fills them when the scene is checked. */
    val slidesRef = AtomicReference<List<MediaEntry>?>(null)
    val slides: List<MediaEntry>? get() = slidesRef.get()

    override suspend fun checkAvailable(configData: Any?): Boolean = UnusedAppsFilter(this)()

    override fun createTab(): DownloadTask = DownloadTask(2, "", "", "", "", "", "", "", "").apply { state = 3 }
}
