package app.ui.pager

import android.view.View

internal abstract class ItemBinder {
    abstract fun bind(view: View)
}
