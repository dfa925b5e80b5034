/*
 * Displays an ad fragment for one route rule. FlowRouter resolves a fragment source, which builds
 * the fragment with an AdsFragmentHolder check task. LaunchBuilder then starts the fragment, after
 * which a shared SyncController store counter is bumped in the background. Tag and app info are
 * read from their Ref holders only when invoke runs, so callers can fill them after construction.
 */
package ads.loader.provider

import app.ads.core.base.info.provider.AppInfoProvider
import ads.playback.guard.TaskDispatcher
import app.flow.route.FlowRouter
import app.lifecycle.config.LaunchBuilder
import app.ads.core.splash.page.TimeSnapshot
import app.base.component.AppHolder
import app.ads.config.RemoteConfig
import app.crypto.decode.text.impl.StringDecoder
import com.tz.gg.pipe.AdsException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import text.cipher.TextCipher

internal class ShowFragmentAction(
    private val adInstance: AdInstance,
    private val adContext: RemoteConfig.RouteRule,
    private val tagRef: Ref.ObjectRef<String>,
    private val configRef: Ref.ObjectRef<AppInfoProvider>,
    private val cache: SyncController.cacheLazy,
) {
    suspend operator fun invoke() {
        val tag = tagRef.element
        // True only when the provider's header text equals one fixed decoded string; it is passed
        // into the route request.
        val canLoadPage1 = configRef.element.getHeaderText() == TextCipher.xorDecodeString(byteArrayOf(), 99)
        val flowRequest = FlowRouter.FlowRequest(adContext, TimeSnapshot.TAG, tag, canLoadPage1)
        val fragments = FlowRouter.route(flowRequest)
        // A null route is logged and raised as AdsException code 51, while a null fragment below
        // gets code 61, keeping the two failures apart.
        if (fragments == null) {
            adInstance.instance.error("${StringDecoder.decode(byteArrayOf(), 121)}${adContext.routeKey}${StringDecoder.decode(byteArrayOf(), 154)}")
            throw AdsException(51, "${TextCipher.xorDecodeString(byteArrayOf(), 61)}${adContext.routeKey}")
        }
        val pageOne = AdsFragmentHolder(adContext)
        val fragment = fragments.createFragment(adContext, pageOne) ?: run {
            adInstance.instance.error("${TextCipher.xorDecodeString(byteArrayOf(), 49)}${adContext.routeKey}${StringDecoder.decode(byteArrayOf(), 86)}")
            throw AdsException(61, "${StringDecoder.decode(byteArrayOf(), 151)}${adContext.routeKey}")
        }

        adInstance.instance.info("${TextCipher.xorDecodeString(byteArrayOf(), 40)}${adContext.routeKey} ${TextCipher.xorDecodeString(byteArrayOf(), 36)}")
        val itemsRegistry = LaunchBuilder(AppHolder.baseAppComponent.application, fragment)
        itemsRegistry.setTag(TimeSnapshot.TAG)
        fragments.attach(itemsRegistry)
        itemsRegistry.launch()

        // Runs on the dispatcher's scope, so invoke returns without waiting, and an error from
        // this update does not reach invoke's caller.
        TaskDispatcher.get().scope.launch {
            SyncController.store.value.incrementCounter(false)
        }

    }
}
