package app.loadmore.adapter

import android.view.View
import androidx.appcompat.widget.refresh.XSwipeRefreshLayout.LoadState

/** Click on the footer: after a failed load (reload shown) it asks for the page again. */
class LoadMoreClickListener(private val adapter: LoadMoreAdapter) : View.OnClickListener {

    override fun onClick(v: View) {
        val listener = adapter.listener ?: return
        if (listener.loadState == LoadState.ERROR) {
            listener.loadState = LoadState.NORMAL
            listener.onItemLayout(v, adapter.itemCount - 1, adapter.itemCount)
        }
    }
}
