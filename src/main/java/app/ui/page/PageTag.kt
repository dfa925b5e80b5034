/*
 * Shared logger whose tag reads and writes the name field; CPU and DEFAULT both point to this same
 * object.
 */
package app.ui.page

import app.crash.util.CrashUtils
import app.logging2.LogHelper

object PageTag : LogHelper() {
    @JvmField
    var name: String = CrashUtils.xorDecodeString(byteArrayOf(), 135)
    override var tag: String
        get() = name
        set(value) {
            name = value
        }

    @JvmField
    val CPU: LogHelper = this

    @JvmField
    val DEFAULT: LogHelper = this
}
