package app.calendar.fragment

import android.view.View
import com.dn.cxs.calendarblue.ui.CalendarFragment
import com.dn.cxs.calendarblue.widget.PullCoverLayout

/**
 * Click listener that resets the fragment's [PullCoverLayout] to NORMAL mode.
 *
 * @param fragment Owning [CalendarFragment].
 */
class PullCoverNormalListener(
    private val fragment: CalendarFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        // This leaves the pull cover in NORMAL mode whatever mode it was in before.
        fragment.mBinding.pullCoverLayout.setMode(PullCoverLayout.Mode.NORMAL)
    }
}
