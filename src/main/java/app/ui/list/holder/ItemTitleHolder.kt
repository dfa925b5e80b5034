/*
 * Renders an AdItem through a BaseTitleBinding layout, giving the AbstractAdRenderer base its
 * title, image, body, container and close-button views. inflateLayout stores the binding the
 * overrides read, so calling an override earlier returns null unless the binding was assigned from
 * outside.
 */
package app.ui.list.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import app.ui.binding2.BaseTitleBinding

import app.ad.listener.click.AbstractAdRenderer
import app.ad.model.AdItem

class ItemTitleHolder : AbstractAdRenderer() {

    /**
     * Holds only the latest inflation; an earlier binding is dropped when inflateLayout runs
     * again.
     */
    var binding: BaseTitleBinding? = null

    override fun createTitleView(): TextView? = binding?.titleText

    override fun createImageView(): ImageView? = binding?.image

    override fun createBodyView(): TextView? = binding?.bodyText

    override fun createContainer(): ViewGroup? = binding?.container

    override fun createCloseButton(): View? = binding?.closeButton

    override fun inflateLayout(context: Context, parent: ViewGroup, item: AdItem): View {
        // Creates the layout without attaching it to parent; the item argument does not affect the
        // inflation.
        val inflatedBinding: BaseTitleBinding = BaseTitleBinding.inflate(LayoutInflater.from(context), parent, false)
        binding = inflatedBinding
        return inflatedBinding.root
    }
}
