/*
 * Runs one CrashUtils decode call when the object first loads.
 */
package app.lottie.flyanim

import app.crash.util.CrashUtils

object AnimationConstants {
    init {
        CrashUtils.xorDecodeString(byteArrayOf(), 147)
    }
}
