/*
 * Binds a TabItem into a card row with a single image for a delegate-based RecyclerView list.
 * onCreateViewHolder inflates the card layout into a CardHolder, and onBindViewHolder then fills
 * its texts and first image. The holder stores the bound item so its click listener can pass that
 * item to the presenter.
 */
package app.feed.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.delegate.LayoutItemDelegate
import app.ui.pager.TabItem
import app.ui.textscale.TextScaler
import net.ksandroidtyb.fgfctsspeed.cmx.R

class CardAdapter(
    val presenter: ItemClickListener
) : LayoutItemDelegate<TabItem, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.dug, parent, false)
        return CardHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: TabItem) {
        val vh = holder as CardHolder
        // Binding stops before any view is touched when getPosition reports -1.
        val position = getPosition(vh).takeIf { it != -1 }?.toInt() ?: return

        item.onAttached(vh.itemView)
        vh.item = item

        // The text fields are cross-mapped: summary fills the title view, and title fills the
        // source view.
        vh.titleView.text = item.summary
        vh.sourceView.text = item.title
        vh.dateView.text = item.label

        val images = item.cells

        val imageView = vh.imageView
        // Visibility is reset to VISIBLE on every bind, even when the item has no cells.
        imageView.visibility = View.VISIBLE

        if (images.isNotEmpty()) {
            val imageBinder = images[0]
            imageBinder.bind(imageView)

            // The exposure tracker is attached only when at least one cell was bound.
            vh.exposureTracker.attachTo(vh.itemView)
        }
    }

    inner class CardHolder(view: View) : BaseViewHolder2(view) {
        val titleView: TextView = itemView.findViewById(com.qq.e.R.id.title)!!
        val sourceView: TextView = itemView.findViewById(R.id.xs3)!!
        val dateView: TextView = itemView.findViewById(R.id.date)!!
        val imageView: ImageView = itemView.findViewById(R.id.l51)!! // image view

        val exposureTracker = TextScaler()

        init {
            // The item is read when the click happens, so the click reports the item bound last.
            // Nothing is sent while item is not a TabItem.
            itemView.setOnClickListener { view2 ->
                (item as? TabItem)?.let { currentItem ->
                    presenter.onItemClick(currentItem, view2)
                }
            }
        }
    }
}
