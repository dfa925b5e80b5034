/*
 * Inflates the card layout through view binding and passes its close button, icon, title and image
 * views to the AbstractAdRenderer base. Each accessor reads the binding set by inflateLayout, so
 * that call must come first.
 */
package app.ad.status.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ad.status.databinding.PhotoCardBinding
import app.ad.listener.click.AbstractAdRenderer
import app.ad.model.AdItem

/**
 * Renders a native ad with the card layout: title, icon, large image and a close button.
 */
class PhotoCardHolder : AbstractAdRenderer() {

    /**
     * Holds the views of the latest inflation; reading it before inflateLayout throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PhotoCardBinding

    override fun inflateLayout(
        context: Context,
        container: ViewGroup,
        adItem: AdItem
    ): View {
        val inflater = LayoutInflater.from(context)
        binding = PhotoCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun createCloseButton(): View = binding.close
    override fun createIconView(): ImageView = binding.icon
    override fun createTitleView(): TextView = binding.title
    override fun createImageView(): ImageView = binding.image
}
