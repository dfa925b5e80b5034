/*
 * Defines the tab titled 日历 with type 600, which builds no fragment directly but returns a
 * FragmentObservable for the calendar route, and reports a click event from trackTitle.
 */
package app.ui.tabs

import androidx.fragment.app.Fragment
import app.debug.cache.DispatchEntry
import app.fragment2.FragmentObservable
import app.tabs.item.TabItem
import net.ksandroidtyb.fgfctsspeed.cmx.R
import io.reactivex.rxjava3.core.Observable

class CalendarTab : TabItem() {

    override fun getType(): Int = 600

    /**
     * Returns a drawable resource id, not an index, even though the method is named getPosition.
     */
    override fun getPosition(): Int = R.drawable.hof

    override fun getTitle(): String = "日历"
    override fun createFragment(): Fragment? {
      return  null
    }

    override fun getFragmentHolder(): Observable<Fragment> {
        return FragmentObservable("/calendar/home/fragment")
    }

    override fun trackTitle() {
        DispatchEntry.LogManager.report("Z_tab_calendar_click")
    }
}
