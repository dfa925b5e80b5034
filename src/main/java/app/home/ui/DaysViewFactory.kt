/*
 * Supplies a new HomeItemDaysView.DayAdapter built with layout R.layout.u1f on each invocation.
 */
package app.home.ui

import com.dn.cxs.dragonking.weather.ui.home.view.HomeItemDaysView
import net.ksandroidtyb.fgfctsspeed.cmx.R

object DaysViewFactory : () -> HomeItemDaysView.DayAdapter {
    override fun invoke(): HomeItemDaysView.DayAdapter {
        return HomeItemDaysView.DayAdapter(R.layout.u1f)
    }
}
