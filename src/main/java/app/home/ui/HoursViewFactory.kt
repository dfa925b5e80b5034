/*
 * Builds a new DelegateAdapter for the hourly strip on each invocation and registers
 * HourlyItemBinder for WeatherDisplayWrap items. Passing this factory in lets each row read the
 * selected hour index from the held HomeItemHoursView.
 */
package app.home.ui

import app.adapter.delegate.DelegateAdapter
import app.weather.WeatherDisplayWrap
import com.dn.cxs.dragonking.weather.ui.home.view.HomeItemHoursView
import net.ksandroidtyb.fgfctsspeed.cmx.R

class HoursViewFactory(val view: HomeItemHoursView) : () -> Any {
    override fun invoke(): Any {
        return DelegateAdapter().also { adapter ->
            adapter.register(
                WeatherDisplayWrap::class.java,
                HourlyItemBinder(
                    R.layout.bha, R.layout.bha, this@HoursViewFactory
                )
            )
        }
    }
}
