package app.ui.pager

import androidx.recyclerview.widget.RecyclerView
import app.binding.layout.RecyclerRefreshBinding
import app.weather.base.core.ui.adapter.ItemListAdapter

class NewsScrollListener(
    recyclerView: RecyclerView,
    private val fragment: ListFragment,
    adapter: ItemListAdapter
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Direction 1 means downward, so this runs on every scroll event while the list sits at
        // its end, and loadPages(false) can be requested repeatedly.
        if (!recyclerView.canScrollVertically(1)) {
            fragment.sharedViewModel.loadPages(false)
        }

        // The cast throws ClassCastException if the fragment's binding is a different type.
        val binding = fragment.binding as RecyclerRefreshBinding
        val refreshLayout = binding.refreshLayout
        // Pull-to-refresh is enabled only when the list cannot scroll further up, that is, at the
        // very top.
        refreshLayout.isEnabled = !recyclerView.canScrollVertically(-1)
    }
}
