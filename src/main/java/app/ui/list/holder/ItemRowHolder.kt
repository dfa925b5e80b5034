/*
 * Inflates an ItemHeaderBinding layout for an AdItem and exposes its views to the
 * AbstractAdRenderer base, mapping iconView to the image slot and subtitleText to the body slot.
 * All overrides depend on the binding field, which is null until inflateLayout stores one.
 */
package app.ui.list.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import app.ui.binding2.ItemHeaderBinding

import app.ad.listener.click.AbstractAdRenderer
import app.ad.model.AdItem

class ItemRowHolder : AbstractAdRenderer() {

    var binding: ItemHeaderBinding? = null

    override fun createTitleView(): TextView? = binding?.titleText

    /**
     * The image slot is filled by iconView rather than a view named image.
     */
    override fun createImageView(): ImageView? = binding?.iconView

    override fun createBodyView(): TextView? = binding?.subtitleText

    override fun createContainer(): ViewGroup? = binding?.container

    override fun createCloseButton(): View? = binding?.closeButton

    override fun inflateLayout(context: Context, parent: ViewGroup, item: AdItem): View {
        // With attachToParent false the root stays detached, and parent only shapes its layout
        // parameters.
        val inflatedBinding: ItemHeaderBinding = ItemHeaderBinding.inflate(LayoutInflater.from(context), parent, false)
        binding = inflatedBinding
        return inflatedBinding.root
    }
}
