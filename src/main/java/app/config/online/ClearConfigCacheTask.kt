package app.config.online

import o0O0oO0O.OOO0.OOO0.oo000.OOO0

object ClearConfigCacheTask : OOO0 {
    override fun run() {
        SessionManager.sessionJob = null
    }
}
