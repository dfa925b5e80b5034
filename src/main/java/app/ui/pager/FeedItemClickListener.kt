package app.ui.pager

import android.view.View
import app.feed.adapter.ItemClickListener

class FeedItemClickListener(private val fragment: ListFragment) : ItemClickListener {
    override fun onItemClick(ad: DrawAdController, container: View?) {
        fragment.onItemClick(ad, container)
    }
}
