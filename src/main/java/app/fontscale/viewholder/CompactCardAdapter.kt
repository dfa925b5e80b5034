/*
 * Binds ParcelPayload items into compact card rows. onCreateViewHolder inflates item_compact_card
 * into a CompactCardHolder. Its bindData fills the name and title text and loads the first tag as
 * the icon URL. It then passes the holder's lazily built ViewGroupState to the payload's cache
 * callback.
 */
package app.fontscale.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ads.image.ImageLoaderWrapper
import app.base.mvvm.binding.BindingAdapter
import app.model.parcel.ParcelPayload
import app.model.parcel.ViewGroupState
import app.ui.binding2.CompactCardBinding
import core.common.util.delegate.createLazy
import net.ksandroidtyb.fgfctsspeed.cmx.R

/**
 * Adapter for compact cards with a name, a title and one image.
 */
class CompactCardAdapter(
    val binding: String
) : BindingAdapter<ParcelPayload>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_compact_card, parent, false)
        return CompactCardHolder(view)
    }

    inner class CompactCardHolder(itemView: View) :
        BindingViewHolder<Any, CompactCardBinding>(itemView) {

        // Views handed to the payload's callback, built once on first use
        val lazyViews: Lazy<ViewGroupState> = createLazy {
            ViewGroupState(
                this@CompactCardAdapter.binding,
                itemView.rootView,
                arrayListOf<View>(
                    binding.nameText,
                    binding.titleText,
                    binding.iconImage
                ),
                ArrayList()
            )
        }

        override fun bindData(data: Any) {
            // The cast throws ClassCastException for any item that is not a ParcelPayload.
            val payload = data as ParcelPayload

            binding.nameText.text = payload.name
            binding.titleText.text = payload.title

            // First image URL, or empty when there is none
            val iconUrl = payload.tags?.takeIf { it.isNotEmpty() }?.get(0) ?: ""
            // A null or empty tags list still reaches the loader, as an empty string.
            ImageLoaderWrapper.getInstance().loadWithDefaults(binding.iconImage, iconUrl)

            // This runs after the views are filled, so the callback sees this item's content. A
            // null cache skips it.
            payload.cache?.accept(lazyViews.value)
        }
    }
}
