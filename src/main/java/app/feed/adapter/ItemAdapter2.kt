/*
 * Renders a TabItem as a list row in a RecyclerView with the same create-then-bind flow as
 * CardAdapter2. It does not resize the cover, so the layout's own cover size is kept.
 * onCreateViewHolder inflates the row, and the holder's init finds its views and wires the click.
 * onBindViewHolder fills the views from the bound item.
 */
package app.feed.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.delegate.LayoutItemDelegate
import app.crypto.decode.StringDecoder
import app.ui.pager.TabItem
import app.ui.textscale.TextScaler
import net.ksandroidtyb.fgfctsspeed.cmx.R

class ItemAdapter2(
    val listener: ItemClickListener
) : LayoutItemDelegate<TabItem, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.f6i, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: TabItem) {
        val vh = holder as ItemViewHolder
        val item = data as TabItem
        // Rows with no adapter position are left unbound.
        getPosition(vh).takeIf { it != RecyclerView.NO_POSITION } ?: return
        item.onAttached(vh.itemView)
        vh.item = item
        vh.title.text = item.summary
        vh.subtitle.text = item.title
        // The date text does not come from the item. It is set from a StringDecoder call with
        // fixed arguments, unlike item.label in CardAdapter2.
        vh.date.text = StringDecoder.decodeBase64(byteArrayOf(), 20)
        val cells = item.cells
        vh.cover.visibility = View.VISIBLE
        // Only the first cell is bound to the cover, and the tracker is attached only when a cell
        // exists.
        if (cells.isNotEmpty()) {
            cells[0].bind(vh.cover)
            vh.exposureTracker.attachTo(vh.itemView)
        }
    }

    inner class ItemViewHolder(view: View) : BaseViewHolder2(view) {
        val title: TextView = view.findViewById(com.qq.e.R.id.title)!!
        val subtitle: TextView = view.findViewById(R.id.xs3)!!
        val date: TextView = view.findViewById(R.id.date)!!
        val cover: ImageView = view.findViewById(R.id.l51)!!
        val exposureTracker = TextScaler()

        init {
            // The click reads the holder's current item, so clicks before any bind are ignored.
            view.setOnClickListener {
                (item as? TabItem)?.let { listener.onItemClick(it, view) }
            }
        }
    }
}
