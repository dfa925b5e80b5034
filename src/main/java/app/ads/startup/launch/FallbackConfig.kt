package app.ads.startup.launch

import app.ads.popup.SyncController

/** Where the session refresh keeps its counts and last time. */
class FallbackConfig : SyncController.AbstractSuspendingStore() {
    override val primaryKey = "session_sync:seq"
    override val secondaryKey = "session_sync:pages"
    override val url = "session_sync:last"
    override val storeKeyValue = "session_sync:count"
}
