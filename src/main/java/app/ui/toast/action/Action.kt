/*
 * Declares a single operation that takes no arguments and returns nothing.
 */
package app.ui.toast.action

interface Action {
    fun execute()
}
