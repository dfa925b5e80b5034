/*
 * Defines the tab titled "wifi" with type 100, which builds no fragment directly but returns a
 * FragmentObservable for the /d_wi/fragment/home route, and reports a click event from trackTitle.
 */
package app.ui.tabs

import androidx.fragment.app.Fragment
import app.debug.cache.DispatchEntry
import app.fragment2.FragmentObservable
import app.tabs.item.TabItem
import net.ksandroidtyb.fgfctsspeed.cmx.R
import io.reactivex.rxjava3.core.Observable

class WifiTab : TabItem() {

    override fun getType(): Int = 100

    /**
     * Returns a drawable resource id rather than a numeric position.
     */
    override fun getPosition(): Int = R.drawable.now

    override fun getTitle(): String = "wifi"

    override fun createFragment(): Fragment?  = null

    override fun getFragmentHolder(): Observable<Fragment> {
        return FragmentObservable("/d_wi/fragment/home")
    }

    override fun trackTitle() {
        DispatchEntry.LogManager.report("Z_tab_wifi_click")
    }
}
