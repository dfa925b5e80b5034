/*
 * Callback pair announcing when something is shown and when dismissed.
 */
package ui.listener

interface DismissListener {
    fun onShow()
    fun onDismiss()
}
