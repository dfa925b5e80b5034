/*
 * Turns the current session's config into a Fragment and delivers it as an RxJava Observable.
 * navigate runs its checks in a fixed order: a params type gate, then three ReportGate checks,
 * then the session's message config, then a fallback to a default AdConfig. Each of these steps
 * can return an error Observable instead of throwing. When the config selects the news path, the
 * fragment comes from NewsFragmentLoader, whose service is looked up through ARouter. When it does
 * not, createFragment asks FragmentCache for the fragment, shaped by the forceNew, reuseFragment
 * and replaceMode flags. preloadEnabled is passed as shouldWrap on both paths.
 */
package app.fragment2

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import app.debug.cache.ReportGate
import app.config.online.SessionManager
import app.ads.config.AdConfig
import app.ads.config.AdConfigHolder
import androidx.fragment.app.FragmentActivity
import app.ads.config.ConfigTabs
import app.debug.cache.DebugCache
import app.base.strings.StringPool as RemoteConfigLoader
import app.base.component.AppHolder
import app.logs.xlog.Logger2 as AppLog
import com.protect.strings.codec.impl.StringDecoder
import com.tz.gg.thrid.ttnews.ToutiaoNews
import io.reactivex.rxjava3.core.Observable
import lib.text.ByteMixer

class FragmentRouter(
    val params: ConfigTabs.SdkConfigItem?,
    val routeSource: FragmentActivity,
    val preloadEnabled: Boolean,
    val forceNew: Boolean,
    val reuseFragment: Boolean = false,
    val replaceMode: Boolean = false
) {

    /**
     * Builds a news fragment from the holder's config; shouldWrap decides whether each emitted
     * fragment is passed through wrapFragment.
     */
    class NewsFragmentLoader(
        val config: FragmentActivity,
        val routeInfo: AdConfigHolder,
        val shouldWrap: Boolean
    ) {
        fun loadFragment(): Observable<Fragment> {
            val log = AppLog.getLogger(StringDecoder.decode(byteArrayOf(), 241))
            log.debug(ByteMixer.decode(byteArrayOf(), 131) + routeInfo)

            val service = ARouter.getInstance()
            // If the router yields nothing or an object of another type, the safe cast gives null
            // and an error Observable is returned before any config field is read.
            val news = service.build(ByteMixer.decode(byteArrayOf(), 194)).navigation() as? ToutiaoNews
                ?: return Observable.error<Fragment>(IllegalStateException(ByteMixer.decode(byteArrayOf(), 11)))
            val application = AppHolder.baseAppComponent.application
            // Null config fields become empty strings, so openNews and createNewsFragment always
            // get non-null arguments.
            val string = routeInfo.config.code ?: ""
            val newsKey = routeInfo.config.appKey ?: ""
            val newsId = routeInfo.config.appId ?: ""
            // openNews runs before the fragment builder is created, receiving the application and
            // the DebugCache flag.
            news.openNews(application, string, newsKey, newsId, DebugCache.isFlagSet())
            val builder = news.createNewsFragment(
                routeInfo.config.listMsg ?: "",
                routeInfo.config.splashAdCode ?: "",
                routeInfo.config.tabAdCode ?: "",
                routeInfo.config.videoBack ?: "",
                routeInfo.config.videoBase ?: "",
                routeInfo.config.relatedMsg ?: ""
            )
            builder.setConfig(config)
            var result: Observable<Fragment> = builder.build()
            if (shouldWrap) {
                // Because of the non-null assertion, a null result from wrapFragment makes the
                // stream emit a NullPointerException instead of a fragment.
                result = result.map { news.wrapFragment(it)!! }
            }
            return result
        }
    }

    /**
     * Requests a fragment from FragmentCache, using mode 0 when forceNew is set and 1 otherwise.
     * The options carry routeInfo, shouldWrap and reuseFragment, and enabled is set from
     * replaceMode. A missing cache, a null result or any exception leaves created null, which
     * yields an error whose message ends with the forceNew value.
     */
    fun createFragment(
        routeInfo: AdConfig,
        shouldWrap: Boolean
    ): Observable<Fragment> {
        var created: Fragment? = null
        try {
            created = FragmentCache.cache?.apply(if (forceNew) 0 else 1, FragmentCache.Options(routeInfo, shouldWrap, reuseFragment).apply {
                enabled = replaceMode
            })
        } catch (ignored: Exception) {
        }
        if (created != null) {
            return Observable.just(created)
        }
        return Observable.error<Fragment>(IllegalStateException(StringDecoder.decode(byteArrayOf(), 128) + forceNew))
    }

    fun navigate(): Observable<Fragment> {
        // Null params or an empty type skip this gate; only a non-empty type that differs from the
        // accepted value fails here.
        if (params != null && !params.type.isNullOrEmpty() && params.type != StringDecoder.decode(byteArrayOf(), 73)) {
            AppLog.debug(ByteMixer.decode(byteArrayOf(), 205) + params.type + "")
            // Inline XOR-chained byte decoding of the error message
            val bytes = byteArrayOf()
            for (i in bytes.size - 1 downTo 1) {
                bytes[i] = (bytes[i].toInt() xor bytes[i - 1].toInt()).toByte()
            }
            bytes[0] = (136.toByte().toInt() xor bytes[0].toInt()).toByte()
            return Observable.error<Fragment>(IllegalStateException(String(bytes, Charsets.UTF_8)))
        }

        // These three gates are checked in order, and the first that matches wins. It reports code
        // 13 through its own report method, logs its detail and returns the shared blocked
        // message; later gates are not checked.
        if (ReportGate.isDbaEnabled(AppHolder.baseAppComponent.application)) {
            ReportGate.reportPrimary(13)
            val errorMsg = StringDecoder.decode(byteArrayOf(), 37) + RemoteConfigLoader.dbaDetail()
            AppLog.debug(errorMsg)
            return Observable.error<Fragment>(IllegalStateException(RemoteConfigLoader.blockedMessage()))
        }

        if (ReportGate.isFeatureEnabled()) {
            ReportGate.reportSecondary(13)
            AppLog.debug(StringDecoder.decode(byteArrayOf(), 191) + RemoteConfigLoader.featureDetail())
            return Observable.error<Fragment>(IllegalStateException(RemoteConfigLoader.blockedMessage()))
        }

        if (ReportGate.isBlockedProcess()) {
            ReportGate.reportCount(13)
            AppLog.debug(StringDecoder.decode(byteArrayOf(), 247) + RemoteConfigLoader.processDetail())
            return Observable.error<Fragment>(IllegalStateException(RemoteConfigLoader.blockedMessage()))
        }

        val info = getRouteInfo()
        // With a non-empty sdkType, a matching type goes to NewsFragmentLoader. Both other
        // branches call createFragment the same way.
        if (info != null && !info.sdkType.isNullOrEmpty()) {
            return if (info.isSdkTypeMatch) {
                val adConfigHolder = AdConfigHolder(info)
                NewsFragmentLoader(routeSource, adConfigHolder, preloadEnabled).loadFragment()
            } else if (info.isOtherSdkType) {
                createFragment(info, preloadEnabled)
            } else {
                createFragment(info, preloadEnabled)
            }
        }

        // Fall back to a default config when the route carries a url or the matching type
        if (params != null && (!params.url.isNullOrEmpty() || params.type == ByteMixer.decode(byteArrayOf(), 31))) {
            AppLog.warn(StringDecoder.decode(byteArrayOf(), 23))
            // The fallback config sets only sdkType and goes through the cache path.
            val config: AdConfig = AdConfig()
            config.sdkType = StringDecoder.decode(byteArrayOf(), 86)
            return createFragment(config, preloadEnabled)
        } else {
            // With no session config, the message contains "null" in place of the sdkType.
            return Observable.error<Fragment>(IllegalStateException(ByteMixer.decode(byteArrayOf(), 190) + info?.sdkType + ']'))
        }
    }

    /**
     * Returns null when there is no current session or it has no msgConfig.
     */
    fun getRouteInfo(): AdConfig? {
        val session = SessionManager.currentSession()
        return session?.msgConfig
    }
}
