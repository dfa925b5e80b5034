/*
 * Binds ParcelPayload items into product card rows with a strip of images. onCreateViewHolder
 * inflates item_product_card into a ProductCardHolder. bindData writes name and title, then shows
 * or hides imagesContainer depending on whether tags has entries. When it does, bindData loads
 * tags into three image views. Last, it hands the holder's lazily built ViewGroupState to the
 * payload's cache callback.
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
import app.ui.binding2.AppContextHolder
import core.common.util.delegate.createLazy
import net.ksandroidtyb.fgfctsspeed.cmx.R

/**
 * Adapter for cards with a name, a title and up to three images.
 */
class ProductCardAdapter(
    val binding: String
) : BindingAdapter<ParcelPayload>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_product_card, parent, false)
        return ProductCardHolder(view)
    }

    inner class ProductCardHolder(itemView: View) :
        BindingViewHolder<Any, AppContextHolder>(itemView) {

        // Views handed to the payload's callback, built once on first use
        val lazyViews: Lazy<ViewGroupState> = createLazy {
            // Only imagesContainer is listed, not the three image views inside it; the qualified
            // binding here is the adapter's String.
            ViewGroupState(
                this@ProductCardAdapter.binding,
                itemView.rootView,
                arrayListOf<View>(
                    binding.nameText,
                    binding.titleText,
                    binding.imagesContainer
                ),
                ArrayList()
            )
        }

        override fun bindData(data: Any) {
            // The cast throws ClassCastException for any item that is not a ParcelPayload.
            val payload = data as ParcelPayload

            // Bind text
            binding.nameText.text = payload.name
            binding.titleText.text = payload.title

            // Load images into the 3 ImageViews, or hide their container when there are none
            val tags = payload.tags
            // isNullOrEmpty smart-casts tags to non-null in the else branch, so it can be indexed
            // there.
            if (tags.isNullOrEmpty()) {
                // Visibility is set in both branches because holders are recycled, and a GONE left
                // from an earlier item would otherwise persist.
                binding.imagesContainer.visibility = View.GONE
            } else {
                binding.imagesContainer.visibility = View.VISIBLE
                // Each tag index feeds one image view in order: tags[0] goes to firstImage,
                // tags[1] to secondImage, and tags[2] to thirdImage.
                ImageLoaderWrapper.getInstance().loadWithDefaults(binding.firstImage, tags[0])
                ImageLoaderWrapper.getInstance().loadWithDefaults(binding.secondImage, tags[1])
                ImageLoaderWrapper.getInstance().loadWithDefaults(binding.thirdImage, tags[2])
            }

            // The callback runs after all views are bound; a null cache skips it.
            payload.cache?.accept(lazyViews.value)
        }
    }
}
