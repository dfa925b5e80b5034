/*
 * Holds one process-wide table that maps a tab state value to the TabProvider for that tab. Its
 * init block registers a fixed set of providers, and each provider builds and caches its tab
 * during registration so the tab's state can serve as the key. Callers then look up one provider
 * by state or read the whole map.
 */
package app.feature.reminder

import app.feature.reminder.impl.BatteryScenePlugin
import app.feature.reminder.impl.ColoredHintSource
import app.feature.reminder.impl.DelayedBannerSource
import app.feature.reminder.impl.FeatureModule
import app.feature.reminder.impl.HighlightPlugin
import app.feature.reminder.impl.IntroPage
import app.feature.reminder.impl.KeywordHighlightTemplate
import app.feature.reminder.impl.LaunchConfigProvider
import app.feature.reminder.impl.MenuItemProvider
import app.feature.reminder.impl.OnboardingSlides
import app.feature.reminder.impl.PageCache
import app.feature.reminder.impl.ReminderFeature
import app.feature.reminder.impl.SeekBarController
import app.feature.reminder.impl.TutorialProvider
import app.feature.reminder.impl.UnusedAppsCard
import kotlinx.coroutines.Job

class ProviderRegistry private constructor() {

    // Providers keyed by the status value of their tab.
    private val providerMapLazy = lazy { mutableMapOf<Int, TabProvider>() }
    /**
     * Declared before init so the delegate already exists when init calls register; if it sat
     * below init, it would still be null at that point.
     */
    private val providerMap by providerMapLazy

    var scope: Job? = null

    companion object {
        private val instanceLazy = lazy { ProviderRegistry() }
        /**
         * Built on first read; the default lazy mode synchronizes creation, so only one registry
         * is made.
         */
        val INSTANCE by instanceLazy
    }

    init {
        register(ColoredHintSource())
        register(IntroPage())
        register(DelayedBannerSource())
        register(FeatureModule())
        register(BatteryScenePlugin())
        register(MenuItemProvider())
        register(LaunchConfigProvider())
        register(UnusedAppsCard())
        register(SeekBarController())
        register(PageCache())
        register(TutorialProvider())
        register(OnboardingSlides())
        register(HighlightPlugin())
        register(ReminderFeature())
        register(KeywordHighlightTemplate())
    }

    /**
     * A provider whose tab state is already a key replaces the earlier entry, so later
     * registrations in init win on duplicates.
     */
    fun register(provider: TabProvider) {
        providerMap[provider.getCachedTab().state] = provider
    }

    /**
     * Java callers see this as providers(); it returns the live backing map, not a copy.
     */
    @JvmName("providers")
    fun getProviderMap(): Map<Int, TabProvider> = providerMap

    /**
     * Returns null when no provider was registered for that state.
     */
    fun getProvider(target: Int): TabProvider? {
        return providerMap[target]
    }
}
