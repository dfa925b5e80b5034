/*
 * Switches the calendar fragment's header when the pull cover changes mode: covering logs an
 * event, shows the news top bar and hides the toolbar.
 */
package app.calendar.fragment

import android.view.View
import com.dn.cxs.calendarblue.ui.CalendarFragment
import com.dn.cxs.calendarblue.widget.PullCoverLayout
import app.debug.cache.EventBus

class CoverStateListener(private val fragment: CalendarFragment) : PullCoverLayout.OnPullCoverListener {
    override fun onModeChanged(mode: PullCoverLayout.Mode) {
        if (mode == PullCoverLayout.Mode.COVER) {
            EventBus.instance.logEvent("Z_calendar_news_slid")
            this.fragment.mBinding.newTopLayout.visibility = View.VISIBLE
            // INVISIBLE keeps the toolbar's space, and every other mode falls through to hiding
            // the top bar with GONE and showing the toolbar.
            this.fragment.mBinding.toolbar.visibility = View.INVISIBLE
            return
        }
        this.fragment.mBinding.newTopLayout.visibility = View.GONE
        this.fragment.mBinding.toolbar.visibility = View.VISIBLE
    }

    override fun onScrollYChanged(y: Int, oldY: Int) {
    }
}
