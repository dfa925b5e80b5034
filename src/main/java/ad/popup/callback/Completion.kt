/*
 * Declares a single no-argument action, execute, for callers to run.
 */
package ad.popup.callback

interface Completion {
    fun execute()
}
