/*
 * Turns a tab type string into a Resource wrapping the Fragment to show for that tab. loadDataSync
 * looks up the tab config through TabSelector and then picks a branch by the config's type: a
 * routed fragment from FragmentRouter, a video fragment built through VideoRequest, ARouter and
 * VideoFetcher, or an error for any other type. Every branch produces an Observable<Fragment>. The
 * final block suspends on its first item and maps success, empty completion and any thrown error
 * into Resource codes 0 or 1. No state is kept between calls beyond what the called singletons
 * hold.
 */
package app.tab.container

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.base.component.AppHolder
import app.base.component.StateSafeActivity
import app.base.strings.StringPool
import app.base2.ViewModelBase
import app.data.resource.Resource
import app.debug.cache.AppBootstrap
import app.debug.cache.ReportGate
import app.di.component.AppComponent
import app.fragment2.FragmentRouter
import app.fragment2.Unwrapper
import app.fragment2.VideoFetcher
import app.fragment2.VideoRequest
import app.logs.xlog.Logger2
import app.store.kv.text.XorStrings
import app.tabs.ui.TabSelector
import app.ui.pager.bindUntilDestroy
import app.crypto.decode.Base64Decoder
import com.alibaba.android.arouter.launcher.ARouter
import com.tz.gg.thrid.kuaishou.KuaiShouVideo
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.rx3.awaitFirstOrNull

/**
 * Has no fields of its own, so each call to loadDataSync works only from its arguments and shared
 * singletons.
 */
class TabContainerViewModel : ViewModelBase() {

    companion object {
        /**
         * Runs once when the class is initialized; the returned value is discarded, so only the
         * call's side effects matter.
         */
        init {
            Base64Decoder.decode(byteArrayOf(), 27)
        }
    }

    /**
     * Must be called from a coroutine. Failures come back as Resource code 1 rather than being
     * thrown: a missing tab config returns early, and everything else passes through the catch-all
     * block at the end.
     */
    suspend fun loadDataSync(activity: FragmentActivity, tabType: String): Resource<Fragment> {
        val tabConfig = TabSelector.findTabByType(tabType)
            ?: return Resource(1, Base64Decoder.decode(byteArrayOf(), 78))

        // Errors are wrapped in Observable.error rather than thrown, so they reach the catch block
        // below and share its Resource(1, ...) result.
        val source: Observable<Fragment> = when (tabConfig.type) {
            Base64Decoder.decode(byteArrayOf(), 185) -> {
                // When AppBootstrap.isEnabled is true, the router is skipped entirely and this tab
                // fails.
                if (AppBootstrap.isEnabled) {
                    Observable.error<Fragment>(IllegalStateException(Base64Decoder.decode(byteArrayOf(), 124)))
                } else {
                    FragmentRouter(tabConfig, activity, true, false).navigate()
                }
            }
            XorStrings.decode(byteArrayOf(), 3) -> {
                // VideoRequest needs a StateSafeActivity, so any other activity type fails here
                // before a request object is built.
                if (activity !is StateSafeActivity) {
                    Observable.error<Fragment>(IllegalStateException(Base64Decoder.decode(byteArrayOf(), 224)))
                } else {
                    val req = VideoRequest(activity, tabConfig)
                    val cfg = req.params

                    // A null params value fails with NullPointerException, while every other
                    // failure branch uses IllegalStateException.
                    if (cfg == null) {
                        Logger2.debug(Base64Decoder.decode(byteArrayOf(), 135))
                        // Each byte is chained with the one before it; the first one uses a fixed key.
                        val bytes = byteArrayOf()
                        for (index in 29 downTo 1) {
                            bytes[index] = (bytes[index].toInt() xor bytes[index - 1].toInt()).toByte()
                        }
                        bytes[0] = (136.toByte().toInt() xor bytes[0].toInt()).toByte()
                        Observable.error<Fragment>(NullPointerException(String(bytes, Charsets.UTF_8)))
                    } else if (cfg.type != XorStrings.decode(byteArrayOf(), 198)) {
                        Logger2.debug(Base64Decoder.decode(byteArrayOf(), 200) + cfg.type)
                        // Each byte is chained with the one before it; the first one uses a fixed key.
                        val bytes = byteArrayOf()
                        for (index in 29 downTo 1) {
                            bytes[index] = (bytes[index].toInt() xor bytes[index - 1].toInt()).toByte()
                        }
                        bytes[0] = (136.toByte().toInt() xor bytes[0].toInt()).toByte()
                        Observable.error<Fragment>(IllegalStateException(String(bytes, Charsets.UTF_8)))
                    } else {
                        val component: AppComponent = AppHolder.baseAppComponent
                        // The three ReportGate checks run in order and only the first true one
                        // acts. Each one reports with argument 4 through its own report method,
                        // logs a StringPool detail and fails with the same blocked message.
                        if (ReportGate.isDbaEnabled(component.application)) {
                            ReportGate.reportPrimary(4)
                            Logger2.debug(Base64Decoder.decode(byteArrayOf(), 170) + StringPool.dbaDetail())
                            Observable.error<Fragment>(IllegalStateException(StringPool.blockedMessage()))
                        } else if (ReportGate.isFeatureEnabled()) {
                            ReportGate.reportSecondary(4)
                            Logger2.debug(Base64Decoder.decode(byteArrayOf(), 112) + StringPool.featureDetail())
                            Observable.error<Fragment>(IllegalStateException(StringPool.blockedMessage()))
                        } else if (ReportGate.isBlockedProcess()) {
                            ReportGate.reportCount(4)
                            Logger2.debug(XorStrings.decode(byteArrayOf(), 160) + StringPool.processDetail())
                            Observable.error<Fragment>(IllegalStateException(StringPool.blockedMessage()))
                        } else {
                            // Look up the KuaiShou video provider through the router
                            val nav: KuaiShouVideo? =
                                ARouter.getInstance().build(Base64Decoder.decode(byteArrayOf(), 41)).navigation() as? KuaiShouVideo
                            // Because of the as? cast, a missing or wrongly typed provider becomes
                            // null and fails here instead of throwing ClassCastException.
                            if (nav == null) {
                                Observable.error<Fragment>(IllegalStateException(Base64Decoder.decode(byteArrayOf(), 228)))
                            } else {
                                // The stream emits cfg once and bindUntilDestroy ties it to
                                // req.request. VideoFetcher then maps it using req and nav,
                                // Unwrapper unpacks that result, and the last map casts it to
                                // Fragment.
                                Observable.just(cfg)
                                    .compose(req.request.bindUntilDestroy())
                                    .map(VideoFetcher(req, nav))
                                    .map(Unwrapper)
                                    .map { it as Fragment }
                            }
                        }
                    }
                }
            }
            else -> Observable.error<Fragment>(IllegalStateException(Base64Decoder.decode(byteArrayOf(), 255)))
        }

        return try {
            // awaitFirstOrNull takes only the first item. An error from the stream is rethrown
            // here and caught below.
            val backup = source.awaitFirstOrNull()
            if (backup != null) {
                Resource(0, XorStrings.decode(byteArrayOf(), 222), backup)
            } else {
                // If the stream completes without emitting, the result is code 1 with its own
                // message, kept apart from the error case.
                Resource(
                    1,
                    XorStrings.decode(byteArrayOf(72, -62, 98, -118, 55, -118, 111, -53, 122, -110, 38, -125), 173)
                )
            }
        } catch (t: Throwable) {
            // The stack trace is printed and the error is folded into code 1, so callers never see
            // the exception.
            t.printStackTrace()
            Resource(1, Base64Decoder.decode(byteArrayOf(), 166))
        }

    }
}
