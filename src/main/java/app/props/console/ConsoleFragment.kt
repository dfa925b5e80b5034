/*
 * Builds a debug console screen listing sixteen diagnostic rows, each a StatefulConsoleItem
 * subclass whose suspend loadText assembles one status string from remote config, key-value
 * counters, bootstrap data, WorkManager state or package info. The fragment inflates MenuBinding,
 * keeps it in binding6 for the list base class, and attaches the lazily created view model. After
 * the view model's load() finishes, the fragment observes its flag and mirrors each change into
 * DebugCache, SdkBridge and console logging. Two rows override showToast so that activating them
 * opens a further console fragment on the hosting activity.
 */
package app.props.console

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.tencent.mars.xlog.Log
import com.tz.gg.appproxy.wk.SdkConfigUpdateWork
import app.ui.binding3.MenuBinding
import app.debug.cache.AppBootstrap
import app.debug.cache.DebugCache
import app.ads.config.AdConfig
import app.ads.config.RemoteConfig
import app.timesync.NetworkTimeSync
import app.safe.SafeManager
import app.bridge.SdkBridge
import app.bridge.ActivityRouter
import app.cache.util.MetaDataReader
import app.util.codec.StringCodec
import app.util.text.TextJoiner
import app.weather.ui.resolveActivity
import app.repo.kv.lite.KvStore
import app.store.keys.CounterKeys
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.launch
import app.crash.util.o00O0O0o
import java.text.SimpleDateFormat
import java.util.Date

class ConsoleFragment : ConsoleListFragment() {
    /**
     * Obtained through ViewModelProvider(this), so the instance is scoped to this fragment and is
     * shared by the binding and the flag observer.
     */
    private val viewModel5: ConsoleViewState by lazy {
        ViewModelProvider(this).get(
            ConsoleViewState::class.java
        )
    }
    /**
     * Assigned only inside createBinding; getRecyclerView or onActivityCreated would throw
     * UninitializedPropertyAccessException if they ran before the binding was inflated.
     */
    lateinit var binding6: MenuBinding

    override fun getRecyclerView(): RecyclerView = binding6.recyclerView

    /**
     * Inflates without attaching to container and stores the binding before returning it, so
     * getRecyclerView can reach the recycler view later.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding =
        MenuBinding.inflate(inflater, container, false).apply {
            binding6 = this
        }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding6.setViewModel(viewModel5)
        // load() is awaited inside the coroutine first, so the observer below is registered only
        // after loading completes and never runs on the pre-load value.
        lifecycleScope.launch {
            viewModel5.load()
            // The lambda ignores its argument and rereads flag.value, treating null as false.
            viewModel5.flag.observe(this@ConsoleFragment, Observer<Boolean> {
                val value = viewModel5.flag.value ?: false
                // DebugCache is written only when its stored flag differs, while the SDK bridge
                // and console logging below receive the value on every emission.
                if (DebugCache.isFlagSet() != value) {
                    DebugCache.setFlag(value)
                }
                SdkBridge.instance.sourceAction(value)
                Log.setConsoleLogOpen(value)
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override suspend fun buildConsoleItems(): ArrayList<ConsoleItem> {
        // Sixteen items are added below, and the initial capacity matches that count.
        val list = ArrayList<ConsoleItem>(16)
        list.addItem(ProfileItem())
        list.addItem(AdRegistry())
        list.addItem(VersionItem())
        list.addItem(ChannelItem())
        list.addItem(ProcessItem())
        list.addItem(EnvItem())
        list.addItem(ConfigItem())
        list.addItem(WorkStatusItem())
        list.addItem(DebugInfoItem())
        list.addItem(ListSizeItem())
        list.addItem(DateItem())
        list.addItem(SafeCtrItem())
        list.addItem(AppVersionItem())
        list.addItem(DeeplinkItem())
        list.addItem(DeeplinkStatusItem())
        list.addItem(SwitchStatusItem())
        return list
    }

    /**
     * Reports, per remote deeplink item, its name, a mapped status and a marker chosen from a
     * stored counter.
     */
    class DeeplinkStatusItem : StatefulConsoleItem(StringCodec.decode(byteArrayOf(), 22)) {
        val deeplinkName = StringCodec.decode(byteArrayOf(), 117)

        override suspend fun loadText(): CharSequence {
            // With no config or no deeplink section, the method returns a fixed string before any
            // time sync or counter reads.
            val deeplinkConfig = RemoteConfig.instance.getConfigOrNull()?.deeplinkConfig
                ?: return o00O0O0o.oOoo0oO0(byteArrayOf(), 107)
            if (!deeplinkConfig.enabled) {
                return o00O0O0o.oOoo0oO0(byteArrayOf(), 3)
            }
            // Called only when deeplinks are enabled, before the per-item counters are read.
            NetworkTimeSync.syncTime()
            val joined = deeplinkConfig.items?.map { item ->
                val status = when (item.status) {
                    o00O0O0o.oOoo0oO0(byteArrayOf(), 202) -> StringCodec.decode(byteArrayOf(), 180)
                    o00O0O0o.oOoo0oO0(byteArrayOf(), 78) -> o00O0O0o.oOoo0oO0(byteArrayOf(), 86)
                    else -> item.status
                }
                // The key is deeplinkName followed by the item name. A stored 1500 selects the
                // first marker, while 1000 or the missing default 0 selects the second, because
                // the test is strictly greater than 1000.
                val ab = if (KvStore.instance.getLong(deeplinkName + item.name, 0L) > 1000L)
                    StringCodec.decode(byteArrayOf(), 122)
                else
                    StringCodec.decode(byteArrayOf(), 124)
                "${item.name}:$status:$ab"
            }?.joinToString(transform = { it })
            // If items is null, joined is null and the text becomes "[null]". Otherwise entries
            // are joined with joinToString's default ", " separator.
            return "[$joined]"
        }
    }

    class ListSizeItem : StatefulConsoleItem(StringCodec.decode(byteArrayOf(), 150)) {
        override suspend fun loadText(): CharSequence {
            val ads = RemoteConfig.instance.getConfigOrNull()?.ads
            // A null or empty ad list returns text built from the same decode arguments as this
            // item's title.
            if (ads == null || ads.isEmpty()) {
                return StringCodec.decode(byteArrayOf(), 150)
            }
            // With three ads the result is the prefix followed by "3]".
            return StringCodec.decode(byteArrayOf(), 244) + ads.size + "]"
        }
    }

    class ProcessItem : StatefulConsoleItem(o00O0O0o.oOoo0oO0(byteArrayOf(), 43)) {
        override suspend fun loadText(): CharSequence = AppBootstrap.getProcessName()
    }

    class DebugInfoItem : StatefulConsoleItem(o00O0O0o.oOoo0oO0(byteArrayOf(), 130)) {
        /**
         * Does nothing when context is null or resolveActivity yields nothing. Otherwise it shows
         * ConsoleFragment2 with an empty Bundle and subscribes without handling any emission.
         */
        override fun showToast(context: Context?, gravity: Int) {
            if (context != null) {
                context.resolveActivity()?.let { activity ->
                    Bundle().let { bundle -> ConsoleFragment2().apply { arguments = bundle } }
                        .showForResult(activity.supportFragmentManager, StringCodec.decode(byteArrayOf(), 55))
                        .subscribeBy(onNext = { })
                }
            }
        }

        /**
         * Computes every text fragment up front from the possibly null config and then picks one
         * of three outputs. The outputs are one string for a missing or EMPTY config, another for
         * a disabled config, and a full labeled report otherwise.
         */
        override suspend fun loadText(): CharSequence {
            val config = RemoteConfig.instance.getConfigOrNull()
            val globalConfig = config?.global

            val bidAdTypeList = globalConfig?.bidTypes?.joinToString(transform = { it.type })
            // Null when the config has no global section; otherwise holds request mode, request ad
            // types, and the stored request count beside its limit.
            val requestInfo = config?.global?.let { global ->
                val interstitialRequestAdTypeList = global.requestTypes?.joinToString(transform = { it.type })
                val store = KvStore.instance
                // inline-obfuscated store key
                val bs = byteArrayOf()
                var i1 = 12
                while (i1 >= 1) {
                    val b = bs[i1]
                    val i = i1 - 1
                    bs[i1] = (b.toInt() xor bs[i].toInt()).toByte()
                    i1 = i
                }
                bs[0] = (134 xor bs[0].toInt()).toByte()
                val requestCount = store.getInt(String(bs, Charsets.UTF_8), 0)
                val requestLimit = global.requestLimit
                val builder = StringBuilder()
                builder.append(StringCodec.decode(byteArrayOf(), 141))
                builder.append(global.requestMode)
                TextJoiner.appendField(byteArrayOf(), 45, builder, interstitialRequestAdTypeList)
                val builder3 = builder.append(o00O0O0o.oOoo0oO0(byteArrayOf(), 255)).append(requestCount).append('(').append(requestLimit)
                TextJoiner.finishWithTail(byteArrayOf(57, 100), 16, builder3)
            }

            // Lists the types of the four preload slots; a missing slot prints as "null".
            val preLoadAdList = config?.slots?.let { slots ->
                StringBuilder().append(o00O0O0o.oOoo0oO0(byteArrayOf(), 251))
                    .append(slots.first?.type).append(StringCodec.decode(byteArrayOf(), 233))
                    .append(slots.second?.type).append(StringCodec.decode(byteArrayOf(), 242))
                    .append(slots.third?.type).append(StringCodec.decode(byteArrayOf(), 149))
                    .append(slots.fourth?.type)
                    .toString()
            }
            val testAdList = config?.testConfig?.let { StringCodec.decode(byteArrayOf(), 242) + it.summary }

            // Counts deeplink items, treating a missing section as 0.
            val channelConfigsList = config?.deeplinkConfig?.items?.size ?: 0
            val splashAdCountList = StringCodec.decode(byteArrayOf(), 85) + channelConfigsList
            // Each of these three missing settings becomes -1 before formatting.
            val calDuration = getSecondsString(globalConfig?.calInterval ?: -1L, StringCodec.decode(byteArrayOf(), 54))
            val clickTimesLimit = getSecondsString(globalConfig?.clickTimesLmt ?: -1L, o00O0O0o.oOoo0oO0(byteArrayOf(), 228))
            val launcherClicks = getSecondsString(globalConfig?.testCount ?: -1L, StringCodec.decode(byteArrayOf(), 77))

            // The display limit defaults to 50 when absent. With 3 recorded shows and no limit,
            // this line ends in "3(50)".
            val currentAdCount = config?.global?.maxShowCount ?: 50
            val shownCount = KvStore.instance.getInt(CounterKeys.showCountKey(), 0)
            val splashAdCount = StringCodec.decode(byteArrayOf(), 26) + shownCount + "(" + currentAdCount + ")"

            // Like the show limit, the native limit defaults to 50 and its counter defaults to 0.
            val nativeAdCount = config?.global?.nativeMax ?: 50
            val nativeShownCount = KvStore.instance.getInt(CounterKeys.nativeCountKey(), 0)

            val splashListLmt = config?.global?.splashListLmt
            val splashCacheSizeLmt = config?.global?.splashCacheSizeLmt
            val splashDurationLmt = config?.global?.splashDurationLmt
            val splashOpenCountLmt = config?.global?.splashOpenCountLmt
            val splashTimePointLmt = config?.global?.splashTimePoints?.joinToString(transform = { it.type })
            val builder = StringBuilder()
            TextJoiner.appendLabeled(byteArrayOf(), 119, builder, splashListLmt)
            TextJoiner.appendLabeled(byteArrayOf(), 200, builder, splashTimePointLmt)
            // The native pair is appended as count, '(' and limit, for example 2(50, without a
            // closing parenthesis at this point.
            builder.append(o00O0O0o.oOoo0oO0(byteArrayOf(), 64))
            builder.append(nativeShownCount)
            builder.append('(')
            builder.append(nativeAdCount)
            TextJoiner.appendLabeled(byteArrayOf(), 18, builder, splashCacheSizeLmt)
            TextJoiner.appendField(byteArrayOf(), 211, builder, splashOpenCountLmt)
            val splashCtrConfig = builder.append(StringCodec.decode(byteArrayOf(), 252)).append(splashDurationLmt).toString()

            // RemoteConfig.EMPTY is treated the same as a null config.
            val consoleContent = if (config != null && config != RemoteConfig.EMPTY) {
                if (!config.isEnabled) {
                    StringCodec.decode(byteArrayOf(), 167)
                } else {
                    val builder5 = StringBuilder()
                    TextJoiner.appendLabeled(byteArrayOf(), 129, builder5, calDuration)
                    TextJoiner.appendField(byteArrayOf(), 82, builder5, clickTimesLimit)
                    TextJoiner.appendLabeled(byteArrayOf(), 44, builder5, launcherClicks)
                    TextJoiner.appendField(byteArrayOf(), 2, builder5, bidAdTypeList)
                    TextJoiner.appendField(byteArrayOf(), 135, builder5, requestInfo)
                    TextJoiner.appendLabeled(byteArrayOf(), 80, builder5, splashAdCountList)
                    TextJoiner.appendLabeled(byteArrayOf(), 166, builder5, preLoadAdList)
                    TextJoiner.appendField(byteArrayOf(), 108, builder5, testAdList)
                    TextJoiner.appendField(byteArrayOf(), 174, builder5, splashAdCount)
                    TextJoiner.appendField(byteArrayOf(), 142, builder5, splashCtrConfig)
                    TextJoiner.finishWith(byteArrayOf(), 80, builder5)
                }
            } else {
                StringCodec.decode(byteArrayOf(), 141)
            }
            return consoleContent
        }

        /**
         * Builds the text inside a map over getInstallTime() and returns it via get(). The text is
         * only label followed by time, so "x" and 300 give "x300".
         */
        fun getSecondsString(time: Long, label: String): String =
            AppBootstrap.getInstallTime().map { label + time }.get()
    }

    class DateItem : StatefulConsoleItem(o00O0O0o.oOoo0oO0(byteArrayOf(), 180)) {
        /**
         * Same pattern as DebugInfoItem, but it opens WbVerConsoleFragment.
         */
        override fun showToast(context: Context?, gravity: Int) {
            if (context != null) {
                context.resolveActivity()?.let { activity ->
                    Bundle().let { bundle -> WbVerConsoleFragment().apply { arguments = bundle } }
                        .showForResult(activity.supportFragmentManager, StringCodec.decode(byteArrayOf(), 3))
                        .subscribeBy(onNext = { })
                }
            }
        }

        /**
         * Combines a debug/release marker, test mode printed as 1 or 0, and the cache version,
         * which falls back to -1 when config or global is missing.
         */
        override suspend fun loadText(): CharSequence {
            val builder = StringBuilder()
                .append(if (AppBootstrap.isDebug()) o00O0O0o.oOoo0oO0(byteArrayOf(), 81) else o00O0O0o.oOoo0oO0(byteArrayOf(), 97)).append('[')
                .append(if (AppBootstrap.isTestMode()) 1 else 0)
                .append(StringCodec.decode(byteArrayOf(), 128))
            val version: Any = RemoteConfig.instance.getConfigOrNull()?.global?.cacheVersion ?: -1
            return TextJoiner.appendAndClose(builder, version, ']')
        }
    }

    class WorkStatusItem : StatefulConsoleItem(o00O0O0o.oOoo0oO0(byteArrayOf(), 198)) {
        override suspend fun loadText(): CharSequence {
            // Read synchronously through get() before any other lookup.
            val l = AppBootstrap.getLong().get()

            // get() on the WorkManager future blocks until the query completes. Any exception from
            // the query becomes a fixed fallback string.
            val fromString = try {
                @Suppress("UNCHECKED_CAST")
                val last: WorkInfo? = (WorkManager.getInstance(context).getWorkInfosByTag(SdkConfigUpdateWork.workTag).get() as List<WorkInfo>?)?.firstOrNull()

                // Only the first WorkInfo with the tag is used; no match or a null state gives
                // another fixed string.
                last?.state?.toString() ?: StringCodec.decode(byteArrayOf(), 77)
            } catch (e: Exception) {
                o00O0O0o.oOoo0oO0(byteArrayOf(), 157)
            }

            val config = SdkBridge.instance.getConfig()

            // There are three cases: no bridge config, an empty event list, or the list size,
            // where 4 events print as the prefix then "4]".
            val adEventSize: String = when {
                config == null -> o00O0O0o.oOoo0oO0(byteArrayOf(), 20)
                config.list.isEmpty() -> o00O0O0o.oOoo0oO0(byteArrayOf(), 123)
                else -> StringCodec.decode(byteArrayOf(), 40) + config.list.size + "]"
            }

            val builder = TextJoiner.newBuilder(adEventSize)
            TextJoiner.appendKeyInt(byteArrayOf(), 204, builder, l)
            return builder.append(o00O0O0o.oOoo0oO0(byteArrayOf(), 222)).append(fromString).append(']').toString()
        }
    }

    class EnvItem : StatefulConsoleItem(StringCodec.decode(byteArrayOf(), 251)) {
        override suspend fun loadText(): CharSequence {
            // Joins the device id and the controller's app secret with a separator and closes with
            // ")".
            return AppBootstrap.getDeviceId() + StringCodec.decode(byteArrayOf(), 246) + AppBootstrap.controller.getAppSecret() + ")"
        }
    }

    class ConfigItem : StatefulConsoleItem(StringCodec.decode(byteArrayOf(), 206)) {
        override suspend fun loadText(): CharSequence {
            // Reports whatever toString of the current config state produces.
            val appConfig = AppBootstrap.currentCfgState().toString()
            return appConfig
        }
    }

    class SwitchStatusItem : StatefulConsoleItem(o00O0O0o.oOoo0oO0(byteArrayOf(), 211)) {
        override suspend fun loadText(): CharSequence {
            var ext = ""
            // Version and ext use separate try blocks, so an exception while reading version still
            // lets ext be read.
            val version = try {
                ActivityRouter.instance.getInfo()?.version ?: ""
            } catch (e: Throwable) {
                o00O0O0o.oOoo0oO0(byteArrayOf(), 152)
            }
            try {
                // ext keeps its empty default when getInfo or its ext is null, and takes a fixed
                // string only when the call throws.
                ActivityRouter.instance.getInfo()?.ext?.let { ext = it }
            } catch (e: Throwable) {
                ext = StringCodec.decode(byteArrayOf(), 57)
            }
            val current = RemoteConfig.instance.getConfigOrNull()?.abConfig?.current
            val builder = TextJoiner.newBuilder(version)
            TextJoiner.appendLabeled(byteArrayOf(), 68, builder, ext)
            // current.toString() prints "null" when the AB config or its current value is missing.
            return builder.append(StringCodec.decode(byteArrayOf(), 28)).append(current.toString()).append(']').toString()
        }
    }

    class AppVersionItem : StatefulConsoleItem(StringCodec.decode(byteArrayOf(), 220)) {
        override suspend fun loadText(): CharSequence {
            // Formats the install timestamp with a SimpleDateFormat pattern in the default locale;
            // any exception leaves the date empty.
            val hasChecked = try {
                val timestamp: Long = AppBootstrap.getInstallTime().get()
                SimpleDateFormat(StringCodec.decode(byteArrayOf(), 52)).format(Date(timestamp))
            } catch (e: Exception) {
                ""
            }
            // The text is the isFirstToday value, a separator, the date and ")".
            return "${DailyPrompt.isFirstToday}${o00O0O0o.oOoo0oO0(byteArrayOf(), 108)}$hasChecked)"
        }
    }

    /*** ctr参数*/
    class SafeCtrItem : StatefulConsoleItem(StringCodec.decode(byteArrayOf(), 160)) {
        /**
         * The empty body means activating this row does nothing.
         */
        override fun showToast(context: Context?, gravity: Int) {
        }

        /**
         * A null safeCtrParams makes the start flag print false because of the == true comparison,
         * while check status and danger print "null".
         */
        override suspend fun loadText(): CharSequence = StringBuilder().append('[')
            .append(SafeManager.ctrParams.get()).append(StringCodec.decode(byteArrayOf(), 142))
            .append(SafeManager.safeCtrParams?.getStartLR() == true).append(StringCodec.decode(byteArrayOf(), 17))
            .append(SafeManager.safeCtrParams?.getCheckStatus()).append(o00O0O0o.oOoo0oO0(byteArrayOf(), 41))
            .append(SafeManager.safeCtrParams?.getDanger()).append(']')
            .toString()

    }

    class ChannelItem : StatefulConsoleItem(StringCodec.decode(byteArrayOf(), 182)) {
        override suspend fun loadText(): CharSequence = AppBootstrap.getChannel()
    }

    class DeeplinkItem : StatefulConsoleItem(o00O0O0o.oOoo0oO0(byteArrayOf(), 182)) {
        override suspend fun loadText(): CharSequence {
            // Chooses one of two labels from ActivityRouter's enabled state.
            val isEnable = if (ActivityRouter.instance.isEnabled()) o00O0O0o.oOoo0oO0(byteArrayOf(), 234) else StringCodec.decode(byteArrayOf(), 176)
            val items = RemoteConfig.instance.getConfigOrNull()?.abConfig?.origin
            // A newly constructed AdConfig is appended through its toString, so this part shows
            // that fresh instance rather than a value read from remote config.
            val builder = AdConfig()
            val message = TextJoiner.newBuilder(isEnable)
            TextJoiner.appendField(byteArrayOf(), 117, message, items)
            val message1 = message.append(o00O0O0o.oOoo0oO0(byteArrayOf(), 127)).append(builder)
            return TextJoiner.finishWith(byteArrayOf(), 40, message1)
        }
    }

    class ProfileItem : StatefulConsoleItem(StringCodec.decode(byteArrayOf(), 42)) {
        override suspend fun loadText(): CharSequence {
            // The manifest meta-data lookup falls back to an empty string when the key is absent.
            // The result is the app name, a separator, that value and ")".
            val baseHost = MetaDataReader.getMetaDataOrDefault(context, StringCodec.decode(byteArrayOf(), 178), "")
            return AppBootstrap.getAppName() + o00O0O0o.oOoo0oO0(byteArrayOf(), 163) + baseHost + ")"
        }
    }

    class VersionItem : StatefulConsoleItem(o00O0O0o.oOoo0oO0(byteArrayOf(), 152)) {
        override suspend fun loadText(): CharSequence {
            // On any exception the method returns a fixed string early, so the formatting below
            // runs only with package info in hand.
            val info = try {
                context.packageManager.getPackageInfo(context.packageName, 0)
            } catch (e: Exception) {
                return o00O0O0o.oOoo0oO0(byteArrayOf(), 28)
            }
            // Produces versionName, a separator and versionCode closed by ')', so name 1.2 with
            // code 12 yields 1.2, the separator, then 12).
            return TextJoiner.appendIntAndClose(
                StringBuilder().append(info.versionName).append(StringCodec.decode(byteArrayOf(), 236)),
                info.versionCode, ')'
            )
        }
    }

    class AdRegistry : StatefulConsoleItem(o00O0O0o.oOoo0oO0(byteArrayOf(), 171)) {
        override suspend fun loadText(): CharSequence {
            val info = AppBootstrap
            // Joins the app id and the value from getLsn with a separator after a leading label.
            return o00O0O0o.oOoo0oO0(byteArrayOf(), 189) + info.getAppId() + StringCodec.decode(byteArrayOf(), 128) + info.getLsn()
        }
    }
}
