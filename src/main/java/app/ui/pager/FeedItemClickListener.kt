/*
 * Passes each adapter item click, with its view, straight on to the owning ListFragment.
 */
package app.ui.pager

import android.view.View
import app.feed.adapter.ItemClickListener

class FeedItemClickListener(private val fragment: ListFragment) : ItemClickListener {
    override fun onItemClick(item: TabItem, view: View) {
        fragment.onItemClick(item, view)
    }
}
