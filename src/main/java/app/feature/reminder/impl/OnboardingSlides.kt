package app.feature.reminder.impl

import app.download.task.store.DownloadTask
import app.feature.reminder.TabProvider

/** Reminder scene 3: the fingerprint guide page, its texts and the items it shows in a grid. */
class OnboardingSlides : TabProvider() {

    class GuideInfo(val title: CharSequence, val description: CharSequence, val buttonText: CharSequence)

    /** The items the guide page lists; nothing in the app fills them yet. */
    var slides: List<Any>? = null

    fun guideInfo(): GuideInfo = getCachedTab().let { GuideInfo(it.subDirectory, it.url, it.refer) }

    override fun createTab(): DownloadTask = DownloadTask(2, "", "", "", "", "", "", "", "").apply { state = 3 }
}
