/*
 * Reacts to scrolling of the home fragment. Mode changes restyle the header through the view
 * model. Vertical offsets on the first page become a fade value for the top background and a pair
 * of colour flags, and the result is published as a ScrollState.
 */
package app.tq.home.ui

import app.weather.base.ui.tq.home.fragment.TqHomeBaseFragment
import android.annotation.SuppressLint
import android.util.Log
import androidx.fragment.app.Fragment
import app.scroll.listener.ScrollListener
import app.weather.databinding.HourlyBinding
import app.weather.scroll.ScrollState
import com.dn.cxs.dragonking.weather.widget.ScrollMode

class HomeScrollListener(private val fragment: TqHomeBaseFragment<*>) : ScrollListener {
    @SuppressLint("ResourceAsColor")
    override fun onScrollModeChanged(state: ScrollMode) {
        val fc: Fragment? = fragment.headerFragment
        // Header styling applies only when the fragment's header is a HomeHeaderFragment.
        if (fc !is HomeHeaderFragment) {
            return
        }

        fragment.viewModel.headerStyle.updateHeaderStyle(state)
    }

    @SuppressLint("ResourceAsColor")
    override fun onScrolled(dx: Int, dy: Int) {
        if(fragment.currentPage != 0) return
        // The fade spans a sixth of the main layout's height. For example, a bottom of 1200 gives
        // 200, so dy 150 gives alpha 0.75.
        val top:Int = (fragment.binding as HourlyBinding).tqHomeMainLayout.bottom/6
        Log.e("====","scrollXy:"+dy+" ++++ "+ top)
        val alpha: Float = dy.toFloat() / top.toFloat()
        (fragment.binding as HourlyBinding).topBgView.alpha = alpha
        // The flags switch only when alpha crosses 0.5, and the two are always kept opposite.
        if (alpha > 0.5f) {
            if (!fragment.isBlack) {
                fragment.isBlack = true
                fragment.isWrite = false
            }
        } else {
            if (!fragment.isWrite) {
                fragment.isWrite = true
                fragment.isBlack = false
            }
        }
        fragment.viewModel.scrollState.value = ScrollState(alpha, fragment.isBlack, fragment.isWrite)
    }
}
