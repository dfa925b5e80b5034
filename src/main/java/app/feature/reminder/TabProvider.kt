/*
 * Base class for tab providers: each one builds its DownloadTask once through createTab and caches
 * it, and ProviderRegistry files the provider under that task's state. Subclasses may override the
 * defaults for target handling, availability, icon, fragment and group.
 */
package app.feature.reminder

import androidx.fragment.app.Fragment
import app.data.resource.AdListener
import app.download.task.store.DownloadTask
import app.download.task.store.MediaGroup
import app.feature.reminder.impl.OnboardingSlides
import app.fingerprint.ui.FingerprintFragment
import net.ksandroidtyb.fgfctsspeed.cmx.R

abstract class TabProvider {

    private var cachedTab: DownloadTask? = null

    /**
     * The first call runs createTab and stores the result; later calls return that same task.
     */
    fun getCachedTab(): DownloadTask {
        return cachedTab ?: createTab().also { cachedTab = it }
    }

    open fun canHandle(target: Any?): Boolean = true

    abstract fun createTab(): DownloadTask

    /**
     * Reports unavailable unless a subclass overrides it.
     */
    open suspend fun checkAvailable(configData: Any? = null): Boolean = false

    open fun getIconRes(): Int = R.drawable.ulg

    open fun createFragment(listener: AdListener<Fragment, Boolean>): Fragment {
        return FingerprintFragment.create(listener)
    }

    open fun getGroup(): MediaGroup? = null

    /** The texts of the tab's page: title, description and button (the guide and result pages show them). */
    fun guideInfo(): OnboardingSlides.GuideInfo = getCachedTab().let { OnboardingSlides.GuideInfo(it.subDirectory, it.url, it.refer) }
}
