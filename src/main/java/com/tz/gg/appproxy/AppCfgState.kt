/*
 * Stores one integer state, starting at -1, and derives running, success and failure flags by
 * passing the current value to the injected checker.
 */
package com.tz.gg.appproxy

import app.core.api.FlagChecker
import java.util.concurrent.atomic.AtomicInteger

class AppCfgState(private val stateChecker: FlagChecker) : AtomicInteger(-1) {

    val isRunning: Boolean
        get() = stateChecker.isEnabled(get())

    val isSuccess: Boolean
        get() {
            // Read once so both checks test the same value.
            val state = get()
            return stateChecker.isAllowed(state) || stateChecker.isVisible(state)
        }

    override fun toByte(): Byte = get().toByte()

    override fun toShort(): Short = get().toShort()

    val isFailure: Boolean
        get() = stateChecker.isSupported(get())

}
