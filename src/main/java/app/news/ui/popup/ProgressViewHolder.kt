/*
 * Supplies the views that AbstractAdRenderer fills with ad content, all taken from a
 * SettingsBinding inflated from layout ikt. inflateLayout must run first, because it stores the
 * binding that every create accessor reads. Calling any accessor before that throws, because the
 * lateinit field is still unset.
 */
package app.news.ui.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.ad.listener.click.AbstractAdRenderer
import app.ad.model.AdItem
import app.binding.layout.SettingsBinding
import net.ksandroidtyb.fgfctsspeed.cmx.R

class ProgressViewHolder : AbstractAdRenderer() {

    /**
     * Replaced on each inflateLayout call, so the accessors return views from the most recent
     * inflation.
     */
    lateinit var binding: SettingsBinding
    override fun createTitleView(): TextView? = binding.titleText

    override fun inflateLayout(context: Context, parent: ViewGroup, item: AdItem): View {
        // With attachToRoot false, the root comes back unattached, and parent only supplies layout
        // params; the null component means the default binding component is used.
        return DataBindingUtil.inflate<SettingsBinding>(
            LayoutInflater.from(context), R.layout.ikt, parent, false, null
        ).also {
            binding = it
        }.root
    }

    override fun createIconView(): ImageView? = binding.iconImage
    override fun createImageView(): ImageView? = binding.imageView
    override fun createContainer(): ViewGroup? = binding.container
    override fun createBodyView(): TextView? = binding.bodyText
    override fun createCaptionView(): TextView? = binding.captionText
    override fun createCloseButton(): View? = binding.closeButton
}
