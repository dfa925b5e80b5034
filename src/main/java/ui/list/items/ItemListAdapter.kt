/*
 * Shows a list of Notice items as rows with an image and a text view, with no click handling. Each
 * bind writes the row position into the item's code. The item fields decide what the row shows. A
 * null item shows only the image. Empty text hides the whole row content. An urgent item shows a
 * fixed image and its detail, if any. Any other item shows its text beside a second image.
 */
package ui.list.items

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.cache.meta.Notice
import common.media.image.loader.ImageLoader
import net.ksandroidtyb.fgfctsspeed.cmx.R

class ItemListAdapter(var items: List<Notice>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items?.get(position)
        val vh = holder as ItemViewHolder
        // No image is loaded in this branch, so the recycled view keeps whatever drawable it last
        // showed.
        if (item == null) {
            vh.image.isVisible = true
            vh.title.isVisible = false
        } else {
            item.code = position

            // TextUtils.isEmpty is true for both null and "", so either hides both views.
            if (TextUtils.isEmpty(item.text)) {
                vh.image.isVisible = false
                vh.title.isVisible = false
            } else {
                vh.image.isVisible = true
                // For urgent items the text only decides whether the row shows anything, while the
                // title shows detail instead.
                if (item.urgent) {
                    ImageLoader.loadImage(vh.image, R.mipmap.cwn)
                    if (!TextUtils.isEmpty(item.detail)) {
                        vh.title.isVisible = true
                        vh.title.text = item.detail
                    } else {
                        vh.title.isVisible = false
                    }
                } else {
                    // Every branch sets both visibilities, because a recycled holder may still
                    // carry the state of a different item.
                    vh.title.isVisible = true
                    vh.title.text = item.text
                    ImageLoader.loadImage(vh.image, R.mipmap.l0h)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.ci4, parent, false)
        )
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: AppCompatImageView = itemView.requireViewById(R.id.dl0)
        val title: AppCompatTextView = itemView.requireViewById(R.id.wk6)
    }
}
