/*
 * Defines the tab titled 清理 with type 300, which builds no fragment itself but returns a
 * FragmentObservable for a route path, and reports a click event from trackTitle.
 */
package app.ui.tabs

import androidx.fragment.app.Fragment
import app.debug.cache.DispatchEntry
import app.fragment2.FragmentObservable
import app.tabs.item.TabItem
import net.ksandroidtyb.fgfctsspeed.cmx.R
import io.reactivex.rxjava3.core.Observable

class AccelerateTab : TabItem() {

    override fun getType(): Int = 300

    /**
     * Despite the method name, this returns a drawable resource id, not a numeric position.
     */
    override fun getPosition(): Int = R.drawable.yfb

    override fun getTitle(): String = "清理"

    override fun createFragment(): Fragment? = null

    override fun getFragmentHolder(): Observable<Fragment> {
        return FragmentObservable("/v_cl/fragment/home")
    }

    override fun trackTitle() {
        DispatchEntry.LogManager.report("Z_tab_accelerate_click")
    }
}
