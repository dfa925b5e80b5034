/*
 * Wires the date picker popup's views each time the popup view is handed over: it looks up the
 * cancel, confirm and two mode tabs, stores the guide Space on the fragment, and attaches click
 * handlers. The Gregorian tab starts selected. Tapping either tab flips both selection flags so
 * that exactly one stays selected, then calls the fragment's changeLunarMode with the popup view.
 * Cancel and confirm both dismiss pvDateChoose, and confirm calls returnData first.
 */
package app.calendar.fragment

import android.view.View
import android.widget.Space
import android.widget.TextView
import app.debug.cache.EventBus
import com.dn.cxs.calendarblue.ui.CalendarFragment
import net.ksandroidtyb.fgfctsspeed.cmx.R
import wheel.listener2.OnViewClickListener

/**
 * OnViewClickListener implementation wiring the calendar picker popup view.
 *
 * - Lunar / Gregorian tabs: toggles the mode and updates picker weights.
 * - Cancel: dismisses without applying.
 * - Confirm: applies the selected date and dismisses.
 *
 * @param fragment Owning [CalendarFragment] for state mutations.
 */
class CalendarPopupBinder(
    private val fragment: CalendarFragment
) : OnViewClickListener {

    override fun onViewClick(view: View) {
        // Each lookup uses !!, so a layout missing any of these ids throws here, before any
        // listener is attached.
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)!!
        val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)!!
        val tvCalendarChoiceCalendar = view.findViewById<TextView>(R.id.tv_tradition)!!
        val tvCalendarChoiceSolar = view.findViewById<TextView>(R.id.tv_gregorian)!!
        fragment.spaceTimeView = view.findViewById<Space>(R.id.sp_guide_view)!!

        with(fragment) {
            // Only the selection flags are set at bind time; changeLunarMode is not called until a
            // tab is tapped.
            tvCalendarChoiceSolar.isSelected = true
            tvCalendarChoiceCalendar.isSelected = false
            tvCalendarChoiceCalendar.setOnClickListener {
                EventBus.instance.logEvent("Z_calendar_selectpopup_lunar_click")
                // 农历
                tvCalendarChoiceSolar.isSelected = false
                tvCalendarChoiceCalendar.isSelected = true
                changeLunarMode(true, view)
            }
            tvCalendarChoiceSolar.setOnClickListener {
                EventBus.instance.logEvent("Z_calendar_selectpopup_gregorian_click")
                // 公历
                tvCalendarChoiceSolar.isSelected = true
                tvCalendarChoiceCalendar.isSelected = false
                changeLunarMode(false, view)
            }
            // 设置取消
            tvCancel.setOnClickListener {
                pvDateChoose.dismiss()
            }

            tvConfirm.setOnClickListener {
                // returnData runs before dismiss, so the picked value is handed back while the
                // picker is still showing.
                pvDateChoose.returnData()
                pvDateChoose.dismiss()
            }
        }
    }
}
