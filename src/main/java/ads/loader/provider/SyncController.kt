package ads.loader.provider

import app.ads.config.RemoteConfig
import app.ads.core.splash.loader.AdLoader
import app.ads.core.splash.page.TimeSnapshot
import app.logs.xlog.Logger2
import app.store.keys.CounterKeys
import app.ads.popup.SyncController as Caps

/**
 * The ad pages' caps: where each page keeps its counts (the daily counts under the keys the debug
 * console shows) and its daily limits from the online config (50 when it gives none, as the console has it).
 */
internal object SyncController {
    /** The ad page's caps; the show step raises their daily count after each show. */
    val store = cacheLazy()

    class cacheLazy : Lazy<Caps> by lazy({ Caps(FragmentSettings(), FragmentStore(), Logger2.getLogger(TimeSnapshot.TAG)) })

    abstract class Keys(name: String, override val storeKeyValue: String) : Caps.AbstractSuspendingStore(), AdLoader.ConfigProvider {
        override val primaryKey = "$name:seq"
        override val secondaryKey = "$name:pages"
        override val url = "$name:last"
    }

    class FragmentStore : Keys("ad_page", CounterKeys.showCountKey())

    class SuspendingStore : Keys("ad_page_native", CounterKeys.nativeCountKey())

    abstract class Limits : Caps.BaseSyncSettings(), AdLoader.TimeoutConfig {
        override val sourceId: String get() = ""
        val global: RemoteConfig.Global? get() = RemoteConfig.getConfigOrNull()?.global
    }

    class FragmentSettings : Limits() {
        override val maxPages: Int get() = global?.maxShowCount ?: 50
    }

    class SyncSettings : Limits() {
        override val maxPages: Int get() = global?.nativeMax ?: 50
    }
}
