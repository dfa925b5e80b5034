/*
 * Inflates the tile layout through view binding and passes only its close button, container and
 * image views to the AbstractAdRenderer base. inflateLayout must run before the accessors, which
 * read its binding.
 */
package app.ad.status.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.ad.status.databinding.PhotoTileBinding
import app.ad.listener.click.AbstractAdRenderer
import app.ad.model.AdItem

/**
 * Renders a native ad with the tile layout: image, container and a close button.
 */
class PhotoTileHolder : AbstractAdRenderer() {

    lateinit var binding: PhotoTileBinding

    override fun inflateLayout(
        context: Context,
        container: ViewGroup,
        adItem: AdItem
    ): View {
        val inflater = LayoutInflater.from(context)
        // With false the root stays detached from container, which only informs its layout
        // parameters.
        binding = PhotoTileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun createCloseButton(): View = binding.close
    override fun createContainer(): ViewGroup = binding.container
    override fun createImageView(): ImageView = binding.image
}
