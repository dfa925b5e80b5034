/*
 * Specializes AdCheckTask by supplying SyncController's fragment store as config provider, its
 * fragment settings as timeout config, and a named logger.
 */
package ads.loader.provider

import app.ads.splash.check.AdCheckTask
import app.ads.core.splash.loader.AdLoader
import app.logs.xlog.Logger2
import text.cipher.TextCipher

internal class AdsFragmentHolder(adContext: Any) : AdCheckTask(adContext) {
    override fun createConfigProvider(): AdLoader.ConfigProvider = SyncController.FragmentStore()

    override fun getTimeoutConfig(): AdLoader.TimeoutConfig = SyncController.FragmentSettings()

    override fun getLogger(): Logger2.NamedLogger = Logger2.getLogger(TextCipher.xorDecodeString(byteArrayOf(), 243))
}
