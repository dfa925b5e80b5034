/*
 * Toggle callback that receives the view and its new power flag, answering Boolean.
 */
package ui.listener

import android.view.View

interface ViewToggleListener {
    fun onToggle(button: View, power: Boolean): Boolean
}
