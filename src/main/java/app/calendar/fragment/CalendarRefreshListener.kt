package app.calendar.fragment

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dn.cxs.calendarblue.ui.CalendarFragment

/**
 * Swipe-refresh callback of [CalendarFragment].
 *
 * Clears the refreshing indicator, rebinds the list data and asks the model
 * to reload its data.
 *
 * @param fragment Owning [CalendarFragment].
 */
class CalendarRefreshListener(
    private val fragment: CalendarFragment
) : SwipeRefreshLayout.OnRefreshListener {
    /**
     * The indicator is cleared right away, so the spinner never waits for model.refresh() to
     * finish reloading.
     */
    override fun onRefresh() {
        fragment.mBinding.swipeLayout.isRefreshing = false
        fragment.adapter.notifyDataSetChanged()
        fragment.mModel.requestLoadData()
    }
}
