/*
 * One shared instance holds an atomic flag, exposed as a field for writers, which isShowing reads
 * from any thread.
 */
package app.lock.screen.state.holder

import java.util.concurrent.atomic.AtomicBoolean

/** Whether a lock screen is showing now. */
class LockState private constructor() {
    @JvmField
    val visibleFlag = AtomicBoolean(false)

    fun isShowing(): Boolean = visibleFlag.get()

    companion object {
        private val instance = LockState()

        @JvmStatic
        fun getInstance(): LockState = instance
    }
}
