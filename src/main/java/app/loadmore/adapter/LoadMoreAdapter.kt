/*
 * Shows a list of arbitrary items followed by one footer row whose progress bar and label reflect
 * the load state held by a LoadMoreListener. Every list passed to updateItems is the stored items
 * with LoadState.NORMAL appended, and the LoadStateBinder registered in init renders that trailing
 * entry. Because the footer is always last, grid and staggered layouts are made to stretch it
 * across the full width.
 */
package app.loadmore.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.refresh.XSwipeRefreshLayout.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.loadmore.callback.LoadMoreListener
import base.adapter.delegate.DelegateAdapter
import base.adapter.delegate.DelegateTypes
import app.adapter.delegate.LayoutItemDelegate
import base.adapter.delegate.TypeRegistry
import net.ksandroidtyb.fgfctsspeed.cmx.R

class LoadMoreAdapter constructor(
    updateThreshold: Int = 0,
    private val types: TypeRegistry = DelegateTypes(updateThreshold)
) : DelegateAdapter(emptyList(), updateThreshold, types){

    /**
     * Data items only, without the footer; setItems and replaceItems rebuild the adapter list from
     * it.
     */
    val items: MutableList<Any> = mutableListOf()
    var listener: LoadMoreListener? = null

    private var holder: LoadStateBinder.LoadStateViewHolder? = null

    override fun getTypes(): TypeRegistry = types

    init {
        // Gives LoadState entries a view type, so the trailing marker appended by replaceItems and
        // setItems has a binder.
        register(LoadState::class, LoadStateBinder())
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            // Checked only when attached, so the grid manager must be set before the adapter; e.g.
            // with spanCount 3 and itemCount 10, position 9 gets 3 and positions 0 to 8 get 1.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    if (position == itemCount - 1) {
                        return layoutManager.spanCount
                    } else {
                        return 1
                    }
                }
            }
        }
    }

    /**
     * Clears the stored items before adding, and also resets the listener's load state to NORMAL.
     */
    fun replaceItems(items: List<Any>) {
        this.items.clear()
        this.items.addAll(items)

        // A fresh list is built each time, so the footer marker never enters items.
        val newItems: MutableList<Any> = mutableListOf()
        newItems.addAll(this.items)
        newItems.add(LoadState.NORMAL)
        updateItems(newItems)
        notifyDataSetChanged()

        listener?.loadState = LoadState.NORMAL
    }

    /**
     * Appends rather than replaces, e.g. 20 stored plus 10 given yields 30 items then the footer;
     * the listener's load state is left unchanged.
     */
    fun setItems(items: List<Any>) {
        this.items.addAll(items)

        val newItems: MutableList<Any> = mutableListOf()
        newItems.addAll(this.items)
        newItems.add(LoadState.NORMAL)
        updateItems(newItems)
        notifyDataSetChanged()
    }

    /**
     * Staggered layouts have no span lookup, so the last row is marked full span as it attaches.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder.layoutPosition == itemCount - 1) {
            val layoutParams: ViewGroup.LayoutParams? = holder.itemView.layoutParams
            if (layoutParams != null && layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                layoutParams.isFullSpan = true
            }
        }
    }

    // 加载更多item类型
    inner class LoadStateBinder: LayoutItemDelegate<Any, RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
            val v: View = LayoutInflater.from(parent.context).inflate(R.layout.b4b, parent, false)
            return LoadStateViewHolder(v)
        }

        /**
         * The item is ignored; the state comes from the listener, defaulting to NORMAL, so a new
         * loadState only shows once the footer is rebound.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
            val loadStateHolder = holder as LoadStateViewHolder
            this@LoadMoreAdapter.holder = holder
            loadStateHolder.showState(listener?.loadState ?: LoadState.NORMAL)
        }

        inner class LoadStateViewHolder(viewItem: View) : RecyclerView.ViewHolder(viewItem) {
            private val progressBar: ProgressBar
            private val label: TextView

            init {
                // requireViewById throws if the layout lacks either id.
                progressBar = viewItem.requireViewById(R.id.xo)
                label = viewItem.requireViewById(R.id.nql)
                viewItem.setOnClickListener(LoadMoreClickListener(this@LoadMoreAdapter))
            }

            fun showState(loadState: LoadState) {
                // 按枚举序号区分：2 为没有更多，3 为重新加载，其余为加载中
                when (loadState.ordinal) {
                    2 -> {
                        progressBar.visibility = View.GONE
                        label.text = "没有更多"
                    }
                    3 -> {
                        progressBar.visibility = View.GONE
                        label.text = "重新加载"
                    }
                    else -> {
                        progressBar.visibility = View.VISIBLE
                        label.text = "正在加载"
                    }
                }
            }
        }
    }

}
