package app.ads.core.splash.loader

import app.ads.popup.SyncController

/** The ad page check's two inputs, under the names its pages use: where its counts are kept, and its limits. */
object AdLoader {
    interface ConfigProvider : SyncController.SuspendingStore

    interface TimeoutConfig : SyncController.SyncSettings
}
