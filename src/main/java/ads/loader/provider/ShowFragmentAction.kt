package ads.loader.provider

import app.ads.core.base.info.provider.AppInfoProvider
import ads.playback.guard.TaskDispatcher
import app.flow.route.FlowRouter
import app.lifecycle.config.LaunchBuilder
import app.ads.core.splash.page.TimeSnapshot
import app.di.component.AppComponent
import app.crypto.decode.text.impl.StringDecoder
import com.tz.gg.pipe.AdsException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import text.cipher.TextCipher

internal class ShowFragmentAction(
    private val adInstance: AdInstance,
    private val adContext: AppInfoProvider.AdContext,
    private val tagRef: Ref.ObjectRef<String>,
    private val configRef: Ref.ObjectRef<AppInfoProvider>,
    private val cache: SyncController.cacheLazy,
) {
    suspend operator fun invoke() {
        val tag = tagRef.element
        val canLoadPage1 = configRef.element.getHeaderText() == TextCipher.xorDecodeString(byteArrayOf(), 99)
        val flowRequest = FlowRouter.FlowRequest(adContext, TimeSnapshot.TAG, tag, canLoadPage1)
        val fragments = FlowRouter.route(flowRequest)
        if (fragments == null) {
            adInstance.instance.error("${StringDecoder.decode(byteArrayOf(), 121)}${adContext.getPrimaryKey()}${StringDecoder.decode(byteArrayOf(), 154)}")
            throw AdsException(51, "${TextCipher.xorDecodeString(byteArrayOf(), 61)}${adContext.getPrimaryKey()}")
        }
        val pageOne = AdsFragmentHolder(adContext)
        val fragment = fragments.createFragment(adContext, pageOne) ?: run {
            adInstance.instance.error("${TextCipher.xorDecodeString(byteArrayOf(), 49)}${adContext.getPrimaryKey()}${StringDecoder.decode(byteArrayOf(), 86)}")
            throw AdsException(61, "${StringDecoder.decode(byteArrayOf(), 151)}${adContext.getPrimaryKey()}")
        }

        // The end of the log message is decoded in place
        val suffix = byteArrayOf()
        var index = 17
        while (index >= 1) {
            suffix[index] = (suffix[index].toInt() xor suffix[index - 1].toInt()).toByte()
            index--
        }
        suffix[0] = (suffix[0].toInt() xor 36).toByte()
        adInstance.instance.info("${TextCipher.xorDecodeString(byteArrayOf(), 40)}${adContext.getPrimaryKey()} ${String(suffix, Charsets.UTF_8)}")
        val itemsRegistry = LaunchBuilder(AppComponent.baseAppComponent.getApplication(), fragment)
        itemsRegistry.setTag(TimeSnapshot.TAG)
        fragments.attach(itemsRegistry)
        itemsRegistry.launch()

        TaskDispatcher.get().scope.launch {
            SyncController.store.value.incrementCounter(false)
        }

    }
}
