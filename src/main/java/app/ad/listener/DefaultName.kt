/*
 * Holds one shared log tag; reading or writing tag goes straight to name.
 */
package app.ad.listener

import app.logging2.LogHelper

object DefaultName :
    LogHelper() {
    @JvmField
    var name: String = o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 62)

    override var tag: String
        get() = name
        set(value) {
            name = value
        }
}
