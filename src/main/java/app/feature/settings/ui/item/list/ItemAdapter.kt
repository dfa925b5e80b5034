/*
 * Adapter delegate that shows SearchPresenter items in a RecyclerView. It inflates one data-bound
 * row per view holder and stores the item as the binding's presenter variable. A row tap sends the
 * currently bound presenter to the ResultCallback.
 */
package app.feature.settings.ui.item.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.delegate.LayoutItemDelegate
import app.data.resource.ResultCallback
import app.ui.binding.TextScaleBinding2
import app.weather.base.core.ui.adapter.BindingViewHolder
import net.ksandroidtyb.fgfctsspeed.cmx.R

class ItemAdapter(private val onItemClick: ResultCallback<SearchPresenter>) : LayoutItemDelegate<SearchPresenter, ItemAdapter.ItemViewHolder>() {

    override fun onBindViewHolder(holder: ItemViewHolder, item: SearchPresenter) {
        val viewHolder = holder
        val presenter = item
        getPosition(viewHolder)
        viewHolder.bindItem(presenter)
    }

    override fun onCreateViewHolder(inflator: LayoutInflater, parent: ViewGroup): ItemViewHolder {
        return ItemViewHolder(DataBindingUtil.inflate(inflator, R.layout.x2d, parent, false))
    }

    inner class ItemViewHolder(binding: TextScaleBinding2) : BindingViewHolder<SearchPresenter, TextScaleBinding2>(binding), View.OnClickListener {

        /**
         * Both the delegate and the holder bind paths go through bindItem, so they set the same
         * state; the position is not used.
         */
        override fun bind(item: SearchPresenter, position: Int) {
            bindItem(item)
        }

        fun bindItem(item: SearchPresenter) {
            binding.run {
                presenter = item
                root.setOnClickListener(this@ItemViewHolder)
                // Applies the new presenter now rather than on the next frame, so a recycled row
                // never shows the previous item's data.
                executePendingBindings()
            }
        }

        override fun onClick(view: View?) {
            // If no presenter has been bound yet, the click returns without calling the callback.
            onItemClick.accept(binding.presenter?:return)
        }

    }

}
