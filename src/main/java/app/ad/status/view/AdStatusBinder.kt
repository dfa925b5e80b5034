/*
 * Supplies the views of a native ad layout to AbstractAdRenderer. inflateLayout inflates the
 * data-bound layout and starts its animation, and each create method then returns one view from
 * that binding.
 */
package app.ad.status.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.ad.listener.click.AbstractAdRenderer
import app.ad.model.AdItem
import app.ad.status.databinding.DailyForecast
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import net.ksandroidtyb.fgfctsspeed.cmx.R

class AdStatusBinder :AbstractAdRenderer(){

    /**
     * Set only in inflateLayout, so every create method must run after it or it throws on the
     * uninitialized property.
     */
    lateinit var binding: DailyForecast

    override fun inflateLayout(context: Context, parent: ViewGroup, item: AdItem): View {
        // attachToRoot is false, so the root is not added to parent here.
        binding = DataBindingUtil.inflate<DailyForecast>(LayoutInflater.from(context), R.layout.uqo, parent, false, null)
        binding.animationView.run {
            imageAssetsFolder = CrashUtils.xorDecodeString(byteArrayOf(), 253);
            setAnimation(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 176))
            // A repeat count of -1 makes the animation loop without end.
            repeatCount = -1
            playAnimation()
        }
        return binding.root
    }

    override fun createTitleView(): TextView? {
        return binding.titleView
    }

    override fun createCaptionView(): TextView? {
        return binding.captionView
    }

    override fun createIconView(): ImageView? {
        return binding.iconView
    }

    override fun createImageView(): ImageView? {
        return binding.imageView
    }

    override fun createCloseButton(): View?{
        return binding.closeView
    }

    override fun createContainer(): ViewGroup? {
        return binding.containerView
    }

}
