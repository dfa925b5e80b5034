/*
 * Defines the tab with type 400 and title "wifi", which builds no fragment directly but returns a
 * FragmentObservable for the /fmPlay/gamefm route, and reports a click event from trackTitle.
 */
package app.ui.tabs

import androidx.fragment.app.Fragment
import app.debug.cache.DispatchEntry
import app.fragment2.FragmentObservable
import app.tabs.item.TabItem
import net.ksandroidtyb.fgfctsspeed.cmx.R
import io.reactivex.rxjava3.core.Observable

class PuzzleTab : TabItem() {

    override fun getType(): Int = 400

    /**
     * Returns a drawable resource id, not a numeric position.
     */
    override fun getPosition(): Int = R.drawable.now

    override fun getTitle(): String = "wifi"

    override fun createFragment(): Fragment?  = null

    override fun getFragmentHolder(): Observable<Fragment> {
        return FragmentObservable("/fmPlay/gamefm")
    }

    override fun trackTitle() {
        DispatchEntry.LogManager.report("Z_tab_puzzle_click")
    }
}
