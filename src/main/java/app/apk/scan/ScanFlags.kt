package app.apk.scan

import app.debug.cache.AppBootstrap

object ScanFlags {
    /** Returns [value] when [AppBootstrap.debugEnabled] is true, otherwise the fixed value 1301. */
    @JvmStatic
    fun orDefault(value: Int): Int {
        if (!AppBootstrap.debugEnabled()) {
            return 1301
        }
        return value
    }
}
