/*
 * Callback that receives a toggle's new on or off state.
 */
package app.web.listener

interface ToggleListener {

    fun onToggled(toggled: Boolean)
}
