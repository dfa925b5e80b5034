/*
 * Supplies a settings-list button as a LayoutProvider with fixed size, gravity and padding values.
 * Its inflate step builds a data-bound layout and forwards debounced taps on the background image
 * to the optional listener.
 */
package app.feature.settings.ui.item.button

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.feature.common.click.setOnDebouncedClick
import app.ui.binding.LottieImageBinding
import ui.layout.LayoutProvider
import net.ksandroidtyb.fgfctsspeed.cmx.R

class ButtonItem(private val onClick: View.OnClickListener?) : LayoutProvider {

    override val width: Int
        get() = 4

    override val height: Int
        get() = 48

    override val gravity: Int
        get() = -0x12

    override val padding: Int
        get() = 90

    override fun inflate(inflater: LayoutInflater): View {

        val item: LottieImageBinding = DataBindingUtil.inflate(inflater, R.layout.f9j, null, false)

        // A null onClick still leaves the image clickable, but a tap then does nothing.
        item.backgroundImage.setOnDebouncedClick { view->
            onClick?.onClick(view)
        }

        return item.root
    }

}
