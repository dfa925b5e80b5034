package app.calendar.fragment

import android.view.View
import app.time.constants.DateConstants
import com.dn.cxs.calendarblue.ui.CalendarFragment
import wheel.listener2.OnDateChangedListener

/**
 * OnDateChangedListener for the option picker of [CalendarFragment].
 *
 * On selection, stores the first three characters of the picked item in the
 * model, reloads the model and publishes the full item to [DateConstants.labels].
 *
 * @param fragment Owning [CalendarFragment].
 */
class OptionPickListener(private val fragment: CalendarFragment) : OnDateChangedListener {
    override fun onDateChanged(option1: Int, option2: Int, option3: Int, view: View?) {
        // This guards optionItems.get against a negative or stale index when the list shrank after
        // the wheel was built.
        if (option1 < 0 || option1 >= fragment.mModel.zodiacDateRanges.size) {
            return
        }
        // Each item needs at least three characters, or substring throws. For example, "abcdef"
        // stores "abc". The value is set before refresh() so the reload sees it.
        fragment.mModel.selectedZodiac.value = fragment.mModel.zodiacDateRanges.get(option1).substring(0, 3)
        fragment.mModel.loadLuckData()
        // Unlike selectedOption, labels receives the full item text.
        DateConstants.labels.value = fragment.mModel.zodiacDateRanges.get(option1)
    }
}
