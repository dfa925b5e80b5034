package app.home.ui

import app.weather.WeatherDisplayWrap
import com.dn.cxs.dragonking.weather.ui.home.view.HomeItemHoursView
import net.ksandroidtyb.fgfctsspeed.cmx.R
import o00O0oOo.o0OoOO00.OOO0.oO0OOOo

class HoursViewFactory(val view: HomeItemHoursView) : () -> Any {
    override fun invoke(): Any {
        // Each call builds a new adapter, and the binder gets this factory to read
        // view.selectedHourIndex while binding.
        return oO0OOOo().also { adapter ->
            adapter.o0ooo000(
                WeatherDisplayWrap::class.java,
                HourlyItemBinder(
                    R.layout.bha, R.layout.bha, this@HoursViewFactory
                )
            )
        }
    }
}
