package app.config.online

import app.crash.util.CrashUtils

object ConfigKeys {
    init {
        // Decoded values are not kept
        CrashUtils.decode(byteArrayOf(), 135)
        CrashUtils.decode(byteArrayOf(-121, -74), 243)
    }
}
