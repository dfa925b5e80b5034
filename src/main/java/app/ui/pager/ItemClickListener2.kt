/*
 * Callback contract that reports a click together with the TabItem it belongs to.
 */
package app.ui.pager

import android.view.View

internal interface ItemClickListener2 {
    fun onItemClick(category: TabItem, view: View)
}
