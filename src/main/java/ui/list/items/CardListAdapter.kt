/*
 * Shows a list of Marker items as rows with a label and one of two images, chosen by each item's
 * visible flag; binding also writes the row position into the item's level. Each row's clicks are
 * throttled and handed to ViewClickConsumer along with the holder, which is itself the
 * View.OnClickListener. The holder's onClick passes the click to the adapter's listener with the
 * layout position and the matching item. Clicks are dropped when no listener is set or the holder
 * has no position.
 */
package ui.list.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.cache.meta.Marker
import app.ad.splash.loader.ViewClickConsumer
import com.jakewharton.rxbinding4.view.clicks
import common.media.image.loader.ImageLoader
import net.ksandroidtyb.fgfctsspeed.cmx.R
import java.util.concurrent.TimeUnit

/**
 * A null list gives zero rows; assigning items on its own does not notify the RecyclerView.
 */
class CardListAdapter(var items: List<Marker>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as CardViewHolder
        val item = items?.get(position)
        // Level is overwritten on every bind, so it holds the position the item was last bound at.
        item?.level = position
        vh.title.text = item?.label
        // Both null and false fall through to the second image.
        if (item?.visible == true) {
            ImageLoader.loadImage(vh.image, R.mipmap.p0i)
        } else {
            ImageLoader.loadImage(vh.image, R.mipmap.uv1)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CardViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.wki, parent, false)
        )
    }

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int, item: Marker?)
    }

    inner class CardViewHolder(view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener {
        val image: AppCompatImageView = itemView.requireViewById(R.id.g4a)
        val title: AppCompatTextView = itemView.requireViewById(R.id.p67)

        init {
            // Throttled click subscription (500 ms)
            view.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(
                ViewClickConsumer<Unit>(view, this))
        }

        override fun onClick(view: View?) {
            val clickListener = listener
            // A holder being removed or waiting for layout reports NO_POSITION, and indexing items
            // with it would fail.
            if (clickListener != null && layoutPosition != RecyclerView.NO_POSITION) {
                val position = layoutPosition
                clickListener.onItemClick(view, position, items?.get(position))
            }
        }
    }
}
