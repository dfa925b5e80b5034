/*
 * Runtime exception whose localized message is a decoded prefix followed by the mutable detail
 * message; no message is passed to the superclass.
 */
package com.mc.cpyr.guide.config

import app.crash.util.CrashUtils

class BuildException(mDetailMessage: String) : RuntimeException() {

    var mDetailMessage: String = mDetailMessage

    private val serialVersionUID = 6208777692136933357L

    override fun getLocalizedMessage(): String {
        return CrashUtils.xorDecodeString(byteArrayOf(), 0) + mDetailMessage
    }
}
