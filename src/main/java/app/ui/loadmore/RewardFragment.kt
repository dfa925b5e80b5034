/*
 * Ad renderer that inflates a data-bound frame layout, optionally pads its content area by the
 * given Rect, and hands the frame's container view to the base class.
 */
package app.ui.loadmore

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ad.model.AdItem
import app.ad.listener.click.AbstractAdRenderer
import app.player.binding.layout.ConstraintFrameBinding
import net.ksandroidtyb.fgfctsspeed.cmx.R

class RewardFragment(private val rect: Rect? = null) : AbstractAdRenderer() {

    private lateinit var binding: ConstraintFrameBinding

    override fun inflateLayout(context: Context, parent: ViewGroup, data: AdItem): View {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.mzs, parent, false, null)
        rect?.let {
            // The Rect's edges are used directly as pixel padding.
            binding.contentLayout.setPadding(it.left, it.top, it.right, it.bottom)
        }
        return binding.root
    }

    override fun createContainer(): ViewGroup {
        // Relies on inflateLayout having run first; otherwise the lateinit binding throws.
        return binding.containerLayout
    }

}
