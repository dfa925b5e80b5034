/*
 * Inflates the banner layout through view binding and passes its close button, container, title,
 * body and image views to the AbstractAdRenderer base through the create overrides. inflateLayout
 * must run before any of them, since they all read the binding it assigns.
 */
package app.ad.status.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ad.status.databinding.PhotoBannerBinding
import app.ad.listener.click.AbstractAdRenderer
import app.ad.model.AdItem

/**
 * Renders a native ad with the banner layout: title, body text, image, container and a close button.
 */
class PhotoBannerHolder : AbstractAdRenderer() {

    lateinit var binding: PhotoBannerBinding

    override fun inflateLayout(
        context: Context,
        container: ViewGroup,
        adItem: AdItem
    ): View {
        val inflater = LayoutInflater.from(context)
        // False leaves the root unattached; container only supplies the parent used to resolve its
        // layout parameters.
        binding = PhotoBannerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun createCloseButton(): View = binding.close
    override fun createContainer(): ViewGroup = binding.container
    override fun createTitleView(): TextView = binding.title
    override fun createBodyView(): TextView = binding.body
    override fun createImageView(): ImageView = binding.image
}
