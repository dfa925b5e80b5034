/*
 * Dialog click listener that does nothing for any button.
 */
package app.news.ui.popup

import android.content.DialogInterface

object NoOpClickListener : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
    }
}
