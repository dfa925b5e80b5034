/*
 * Inflates a data-bound layout for an AdItem and gives the base renderer the title, image, body,
 * close and container views taken from that binding.
 */
package app.ui.detail.binding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.ViewDataBinding

import net.ksandroidtyb.fgfctsspeed.cmx.R

import app.ad.listener.click.AbstractAdRenderer
import app.ad.model.AdItem
import app.binding.layout.ButtonBarBinding

class PrimaryDetailView : AbstractAdRenderer() {
    /**
     * Only inflateLayout sets this. Any create method called before it throws, because the
     * property is still uninitialized.
     */
    lateinit var binding: ButtonBarBinding

    override fun inflateLayout(
        context: Context,
        parent: ViewGroup,
        item: AdItem
    ): View {
        val inflater = LayoutInflater.from(context)
        // The parent only supplies layout parameters. With attachToParent false, the root is
        // returned unattached.
        binding = ViewDataBinding.inflateInternal<ButtonBarBinding>(
            inflater,
            R.layout.nfu,
            parent,
            false,
            null
        )
        return binding.root
    }

    override fun createTitleView(): TextView =
        binding.titleText

    override fun createImageView(): ImageView =
        binding.thumbnailImage

    /**
     * The body slot is filled with the binding's action button.
     */
    override fun createBodyView(): TextView =
        binding.actionButton

    override fun createCloseButton(): View =
        binding.closeButton

    override fun createContainer(): ViewGroup =
        binding.contentFrame
}
