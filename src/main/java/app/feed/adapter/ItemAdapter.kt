/*
 * Inflates feed rows and binds a TabItem to each one. Each row stores its item on its holder, and
 * the holder's click listener later passes that item to the adapter's ItemClickListener.
 */
package app.feed.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.ksandroidtyb.fgfctsspeed.cmx.R

import app.adapter.delegate.LayoutItemDelegate
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.ui.pager.ItemBinder
import app.ui.pager.TabItem

class ItemAdapter(val listener: ItemClickListener) :
    LayoutItemDelegate<TabItem, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val containerView: View = inflater.inflate(R.layout.hf, parent, false)
        return ItemViewHolder(containerView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: TabItem) {
        val itemHolder = holder as ItemViewHolder
        val item = data as TabItem

        // Binding is skipped when getPosition yields -1, so the row keeps whatever it showed
        // before.
        if (getPosition(itemHolder) != -1) {
            // The row's root view, not a Context, is what the item receives.
            val context = itemHolder.itemView

            // The item gets the row view before any of its fields are read.
            item.onAttached(context)
            // Kept on the holder so the click listener below can find the item later.
            itemHolder.item = item
            itemHolder.titleView.text = item.summary
            itemHolder.subtitleView.text = CrashUtils.xorDecodeString(byteArrayOf(), 183)
            itemHolder.dateView.text = Base64Decoder.decodeBase64Keyed(byteArrayOf(), 36)

            val visual = item.cells

            val imageView: ImageView = itemHolder.thumbView
            imageView.visibility = View.VISIBLE

            // Only the first cell is bound to the thumbnail. With no cells the image stays visible
            // but is not bound.
            if (visual.isNotEmpty()) {
                val binder: ItemBinder = visual[0]
                binder.bind(imageView)
            }
        }
    }

    inner class ItemViewHolder(view: View) : BaseViewHolder2(view) {
        val titleView: TextView = view.findViewById(com.qq.e.R.id.title)!!
        val subtitleView: TextView = view.findViewById(R.id.xs3)!!
        val dateView: TextView = view.findViewById(R.id.date)!!
        val thumbView: ImageView = view.findViewById(R.id.l51)!!

        init {
            view.setOnClickListener { v ->
                val selected = item
                if (selected is TabItem) {
                    listener.onItemClick(selected, v)
                }
            }
        }
    }
}
