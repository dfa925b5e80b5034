/*
 * Calls loadPages(true) on the host fragment's shared view model whenever the user swipes to
 * refresh.
 */
package app.ui.pager

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener(val host: ListFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        this.host.sharedViewModel.loadPages(true)
    }
}
