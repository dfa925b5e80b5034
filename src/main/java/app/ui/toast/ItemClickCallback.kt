package app.ui.toast

import android.view.View
import app.adapter.delegate.DelegateAdapter

/** Click on the row at [position] of [adapter]. */
interface ItemClickCallback {
    fun onItemClick(adapter: DelegateAdapter, view: View, position: Int)
}
