/*
 * Renders a TabItem as a card row in a RecyclerView. onCreateViewHolder inflates the layout into a
 * CardViewHolder, whose init finds the views, wires the click to the listener and sizes the cover
 * from the screen width. onBindViewHolder then fills those views from the item. The holder's item
 * field is set only at bind time, so the click handler uses whichever item was bound last.
 */
package app.feed.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.delegate.LayoutItemDelegate
import app.base.component.ScreenMetrics
import app.ui.pager.TabItem
import app.ui.textscale.TextScaler
import kotlin.math.roundToInt
import net.ksandroidtyb.fgfctsspeed.cmx.R

internal class CardAdapter2(
    val listener: ItemClickListener
) : LayoutItemDelegate<TabItem, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(R.layout.d7u, parent, false)
        return CardViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: TabItem) {
        val vh = holder as CardViewHolder
        val item = data as TabItem
        // Binding is skipped when the holder has no adapter position, and its views keep whatever
        // they showed before.
        getPosition(vh).takeIf { it != RecyclerView.NO_POSITION } ?: return
        item.onAttached(vh.itemView)
        vh.item = item
        vh.title.text = item.summary
        vh.subtitle.text = item.title
        vh.date.text = item.label
        val cells = item.cells
        // The cover is made visible on every bind. With no cells it stays visible, but no image is
        // bound to it and the tracker is not attached.
        vh.cover.visibility = View.VISIBLE
        if (cells.isNotEmpty()) {
            cells[0].bind(vh.cover)
            vh.exposureTracker.attachTo(vh.itemView)
        }
    }

    inner class CardViewHolder(view: View) : BaseViewHolder2(view) {
        val title: TextView = view.findViewById(com.qq.e.R.id.title)!!
        val subtitle: TextView = view.findViewById(R.id.xs3)!!
        val date: TextView = view.findViewById(R.id.date)!!
        val cover: ImageView = view.findViewById(R.id.l51)!!
        val exposureTracker = TextScaler()

        init {
            // item is read when the click happens, so a click before the first bind does nothing.
            view.setOnClickListener {
                (item as? TabItem)?.let { listener.onItemClick(it, view) }
            }
            val lp = cover.layoutParams
            if (lp != null) {
                // Cover is 133/360 of the screen width, with a 0.56 height ratio.
                val screenWidth = ScreenMetrics.screenWidth
                // Multiplying before dividing keeps integer truncation small. A 1080 px screen
                // gives 1080*133/360 = 399 px wide, then 399*0.56 = 223.44, which rounds to 223 px
                // tall.
                lp.width = screenWidth * 133 / 360
                lp.height = (lp.width * 0.56f).roundToInt()
                cover.layoutParams = lp
            }
        }
    }
}
