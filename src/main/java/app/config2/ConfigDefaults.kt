/*
 * Singleton whose one-time initializer passes an empty byte array and the key 121 to
 * CrashUtils.xorDecodeString.
 */
package app.config2

import app.crash.util.CrashUtils

object ConfigDefaults {
    init {
        CrashUtils.xorDecodeString(byteArrayOf(), 121)
    }
}
