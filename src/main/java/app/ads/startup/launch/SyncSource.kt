package app.ads.startup.launch

import app.ads.popup.SyncController

/** The session refresh's limits: the online config names none, so no source and no daily cap. */
class SyncSource : SyncController.BaseSyncSettings() {
    override val sourceId: String get() = ""
    override val maxPages: Int get() = 0
}
