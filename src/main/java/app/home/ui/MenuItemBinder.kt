/*
 * Links MenuItem data to its row layout by creating a MenuItemHolder for each given view.
 */
package app.home.ui

import android.view.View
import app.ui.binder.BaseBinder
import app.ui.viewholder.BaseViewHolder2

class MenuItemBinder(layoutRes: Int) : BaseBinder<MenuItem>(layoutRes) {
    override fun onCreateHolder(itemView: View): BaseViewHolder2<MenuItem> {
        return MenuItemHolder(itemView)
    }
}
