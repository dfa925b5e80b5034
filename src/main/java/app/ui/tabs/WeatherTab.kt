/*
 * Defines the tab titled 天气 with type 1500, which builds no fragment directly but returns a
 * FragmentObservable for the weather route, and reports a click event from trackTitle.
 */
package app.ui.tabs

import androidx.fragment.app.Fragment
import app.debug.cache.DispatchEntry
import app.fragment2.FragmentObservable
import app.tabs.item.TabItem
import net.ksandroidtyb.fgfctsspeed.cmx.R
import io.reactivex.rxjava3.core.Observable

class WeatherTab : TabItem() {

    override fun getType(): Int = 1500

    /**
     * Returns a drawable resource id, not a numeric position.
     */
    override fun getPosition(): Int = R.drawable.now

    override fun getTitle(): String = "天气"

    override fun createFragment(): Fragment?  = null

    override fun getFragmentHolder(): Observable<Fragment> {
        return FragmentObservable("/composeWeather/home/fragment")
    }

    override fun trackTitle() {
        DispatchEntry.LogManager.report("Z_tab_weather_click")
    }
}
