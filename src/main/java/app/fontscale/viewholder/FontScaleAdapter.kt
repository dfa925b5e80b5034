/*
 * Binds each ParcelPayload to one list row and hands the row's views to a callback carried by the
 * item. When the item is enabled, every view in the row is hidden. Otherwise every view is shown,
 * then the code sets the title, the first tag's image, the rank text, a button label chosen by
 * `selected`, and the tag image. Last, it passes the holder's ViewGroupState to the item's `cache`
 * callback if there is one. Clicks on `vMark` go to a MarkItemClickListener given both the holder
 * and the adapter.
 */
package app.fontscale.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ads.image.ImageLoaderWrapper
import app.model.parcel.ParcelPayload
import app.model.parcel.ViewGroupState
import app.base.mvvm.binding.BindingAdapter
import app.ui.binding2.FontScaleItemBinding
import app.crypto.decode.Base64Decoder
import lib.cipher.StringCipher
import net.ksandroidtyb.fgfctsspeed.cmx.R
import core.common.util.delegate.createLazy

/**
 * `itemKey` is fixed per adapter and goes into every ViewGroupState its holders build.
 */
class FontScaleAdapter(itemKey: String) : BindingAdapter<ParcelPayload>() {
    val itemKey: String

    init {
        this.itemKey = itemKey
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, root: ViewGroup): RecyclerView.ViewHolder {
        // The third argument is false because RecyclerView attaches the row to the list itself.
        val itemView = inflater.inflate(R.layout.tcz, root, false)
        return ItemViewHolder(itemView)
    }

    /**
     * The holder is inner so its lazy state can read `itemKey` and its click listener can reach
     * the adapter.
     */
    inner class ItemViewHolder(itemView: View) : BindingViewHolder<ParcelPayload, FontScaleItemBinding>(itemView) {
        // Built on first use: the adapter key, the root view and the item's views in two groups
        val dataLazy: Lazy<ViewGroupState> = createLazy {
            // The lazy is held by the holder, not the item, so a recycled holder hands the same
            // state and views to the callbacks of later items.
            ViewGroupState(
                itemKey,
                itemView.rootView,
                arrayListOf<View>(
                    (binding as FontScaleItemBinding).tvTitle,
                    (binding as FontScaleItemBinding).ivImage,
                    (binding as FontScaleItemBinding).tvRank,
                    (binding as FontScaleItemBinding).ivTag,
                    (binding as FontScaleItemBinding).btnAction
                ),
                arrayListOf<View>((binding as FontScaleItemBinding).tvLabel)
            )
        }

        /**
         * The listener is set once when the holder is created, so rebinding does not replace it.
         */
        init {
            (binding as FontScaleItemBinding).vMark.setOnClickListener(MarkItemClickListener(this, this@FontScaleAdapter))
        }

        override fun bindData(data: ParcelPayload) {
            val viewData = data
            // Holders are recycled, so both branches set every view's visibility; a row hidden for
            // one item would otherwise stay hidden for the next.
            if (viewData.enabled) {
                (binding as FontScaleItemBinding).tvTitle.visibility = View.GONE
                (binding as FontScaleItemBinding).ivImage.visibility = View.GONE
                (binding as FontScaleItemBinding).vDivider.visibility = View.GONE
                (binding as FontScaleItemBinding).tvRank.visibility = View.GONE
                (binding as FontScaleItemBinding).tvLabel.visibility = View.GONE
                (binding as FontScaleItemBinding).ivTag.visibility = View.GONE
                (binding as FontScaleItemBinding).btnAction.visibility = View.GONE
                (binding as FontScaleItemBinding).vMark.visibility = View.GONE
            } else {
                (binding as FontScaleItemBinding).tvTitle.visibility = View.VISIBLE
                (binding as FontScaleItemBinding).ivImage.visibility = View.VISIBLE
                (binding as FontScaleItemBinding).vDivider.visibility = View.VISIBLE
                (binding as FontScaleItemBinding).tvRank.visibility = View.VISIBLE
                (binding as FontScaleItemBinding).tvLabel.visibility = View.VISIBLE
                (binding as FontScaleItemBinding).ivTag.visibility = View.VISIBLE
                (binding as FontScaleItemBinding).btnAction.visibility = View.VISIBLE
                (binding as FontScaleItemBinding).vMark.visibility = View.VISIBLE
                val title = viewData.title
                // A null or empty title hides only the title view, while the rest of the row stays
                // visible.
                if (title == null || title.isEmpty()) {
                    (binding as FontScaleItemBinding).tvTitle.visibility = View.GONE
                } else {
                    (binding as FontScaleItemBinding).tvTitle.visibility = View.VISIBLE
                    (binding as FontScaleItemBinding).tvTitle.text = title
                }
                // Only the first tag becomes the image; a null or empty list passes "" to the
                // loader instead.
                val imgList = viewData.tags
                val img =
                    if (imgList != null && !imgList.isEmpty()) imgList[0] else ""
                ImageLoaderWrapper.getInstance().loadWithDefaults((binding as FontScaleItemBinding).ivImage, img)
                var rank = viewData.rank
                // Only null triggers the fallback, so an empty rank string is shown as it is.
                if (rank == null) {
                    // Fallback text when the item has no rank
                    rank = Base64Decoder.decodeBase64Keyed(byteArrayOf(), 14)
                }
                (binding as FontScaleItemBinding).tvRank.text = rank
                // `selected` chooses which of two decoded labels the action button shows.
                val btnStr =
                    if (viewData.selected) StringCipher.xorDecodeString(byteArrayOf(), 223) else StringCipher.xorDecodeString(
                        byteArrayOf(),
                        82
                    )
                (binding as FontScaleItemBinding).btnAction.text = btnStr
                // A null `tag` is passed to the loader as "".
                ImageLoaderWrapper.getInstance().loadWithDefaults(
                    (binding as FontScaleItemBinding).ivTag,
                    viewData.tag ?: ""
                )
                // The callback runs only for items that are not enabled, after every view has been
                // filled.
                val resultCallback = viewData.cache
                if (resultCallback != null) {
                    resultCallback.accept(dataLazy.value)
                }
            }
        }
    }
}
