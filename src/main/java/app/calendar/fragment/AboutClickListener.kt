/*
 * Handles a click by logging a settings-click event, then opening the about page inside a titled
 * container screen.
 */
package app.calendar.fragment

import android.view.View
import app.ad.splash.loader.openPathWithExtra
import app.debug.cache.EventBus
import com.dn.cxs.calendarblue.ui.CalendarFragment

class AboutClickListener(private val fragment: CalendarFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        EventBus.instance.logEvent("Z_calendar_set_click")
        // requireContext throws if the fragment is no longer attached when the click arrives.
        openPathWithExtra(this.fragment.requireContext(), "/open/activity/container_title", "/open/fragment/about")
    }
}
