/*
 * Enable-state contract; awaitEnabled suspends, so call it from a coroutine.
 */
package app.core.value.base

interface Toggle {
    fun setEnabled(flag: Boolean)
    suspend fun awaitEnabled(): Boolean
    fun priority(hint: Boolean): Int
    fun isActive(): Boolean
    fun delayFor(index: Int): Long
}
