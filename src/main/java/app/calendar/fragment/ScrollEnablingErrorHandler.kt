/*
 * Error callback that turns scrolling back on in the fragment's pull cover layout, whatever the
 * throwable is.
 */
package app.calendar.fragment

import com.dn.cxs.calendarblue.ui.CalendarFragment

class ScrollEnablingErrorHandler(private val fragment: CalendarFragment) : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            //保证错误后恢复NextButton
            fragment.mBinding.pullCoverLayout.enableScroll = true
        }
}
