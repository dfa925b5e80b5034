/*
 * Click handler for the star-choice guide buttons: id 0 dismisses the picker, and id 1 confirms
 * and then dismisses it.
 */
package app.calendar.fragment

import android.view.View
import com.dn.cxs.calendarblue.ui.CalendarFragment

class GuideClickListener(val id: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The target must be a GuideViewInitializer or the cast throws, and an id other than 0 or
        // 1 throws NullPointerException.
        when (this.id) {
            0 -> {
                (this.target as GuideViewInitializer).fragment.pvStarChoose.dismiss()
                return
            }
            1 -> {
                (this.target as GuideViewInitializer).fragment.pvStarChoose.confirm()
                (this.target as GuideViewInitializer).fragment.pvStarChoose.dismiss()
                return
            }
            else -> throw NullPointerException()
        }
    }
}
