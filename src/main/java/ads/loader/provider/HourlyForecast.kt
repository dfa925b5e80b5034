/*
 * Specializes AdCheckTask with SyncController's suspending store as config provider and sync
 * settings as timeout config, plus a named logger, mirroring AdsFragmentHolder with different
 * choices.
 */
package ads.loader.provider

import app.ads.splash.check.AdCheckTask
import app.ads.core.splash.loader.AdLoader
import app.logs.xlog.Logger2
import app.crypto.decode.text.impl.StringDecoder

internal class HourlyForecast(adContext: Any) : AdCheckTask(adContext) {
    override fun createConfigProvider(): AdLoader.ConfigProvider = SyncController.SuspendingStore()

    override fun getTimeoutConfig(): AdLoader.TimeoutConfig = SyncController.SyncSettings()

    override fun getLogger(): Logger2.NamedLogger = Logger2.getLogger(StringDecoder.decode(byteArrayOf(), 242))
}
