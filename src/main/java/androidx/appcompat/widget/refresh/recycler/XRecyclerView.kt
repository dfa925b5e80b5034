package androidx.appcompat.widget.refresh.recycler

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.refresh.XSwipeRefreshLayout
import androidx.appcompat.widget.refresh.XSwipeRefreshLayout.LoadState
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.adapter.LoadMoreAdapter
import app.loadmore.callback.LoadMoreListener

/**
 * RecyclerView of an XSwipeRefreshLayout: it hands its load state to a LoadMoreAdapter's footer
 * and, when the footer comes into view, asks the refresh layout for the next page.
 */
open class XRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs), LoadMoreListener {

    override var loadState: LoadState = LoadState.NORMAL
        set(value) {
            field = value
            refreshLayout()?.setLoadState(value)
            val adapter = adapter
            if (adapter != null && adapter.itemCount > 0) {
                adapter.notifyItemChanged(adapter.itemCount - 1)
            }
        }

    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        if (adapter is LoadMoreAdapter) {
            adapter.listener = this
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refreshLayout()?.setParentLoad(this)
    }

    override fun onChildAttachedToWindow(child: View) {
        super.onChildAttachedToWindow(child)
        val count = adapter?.itemCount ?: 0
        onItemLayout(child, getChildAdapterPosition(child), count)
    }

    /**
     * The footer (last position) of a list with data is on screen: load the next page, after the
     * current layout pass (the footer changes with the state).
     */
    override fun onItemLayout(itemView: View, position: Int, items: Int) {
        if (items > 1 && position == items - 1 && loadState == LoadState.NORMAL) {
            post { refreshLayout()?.requestLoad() }
        }
    }

    private fun refreshLayout(): XSwipeRefreshLayout? = parent as? XSwipeRefreshLayout
}
