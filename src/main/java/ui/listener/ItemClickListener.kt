/*
 * Click callback that receives the tapped view and answers with a Boolean.
 */
package ui.listener

import android.view.View

interface ItemClickListener {
    fun onClick(button: View): Boolean
}
