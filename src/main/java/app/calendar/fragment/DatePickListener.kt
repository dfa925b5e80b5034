package app.calendar.fragment

import android.util.Log
import android.view.View
import android.widget.Toast
import app.time.constants.DateConstants
import app.time.constants.TimeEntity
import com.dn.cxs.calendarblue.ui.CalendarFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import wheel.listener2.OnDateSelectedListener

/**
 * OnDateSelectedListener binding the date-picker component to [DateConstants].
 *
 * On selection: stores the date entity into [DateConstants.timeEntries], logs the
 * date's millis and shows a toast with the date as "yyyy-MM-dd HH:mm:ss".
 *
 * @param fragment Owning [CalendarFragment] for toast context.
 */
class DatePickListener(private val fragment: CalendarFragment) : OnDateSelectedListener {
    override fun onDateSelected(date: Date, view: View?) {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Calendar.MONTH is zero-based, so March (2) is stored as 3. DAY_OF_WEEK runs from
        // Sunday=1 to Saturday=7, so the stored value runs from Sunday=0 to Saturday=6.
        DateConstants.timeEntries.value = TimeEntity(
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH] + 1,
            calendar[Calendar.DATE],
            calendar[Calendar.DAY_OF_WEEK] - 1
        )
        val context = fragment.context
        Log.d("getTime()", "choice date millis: " + date.time)
        //选择的date对象
        Toast.makeText(
            context,
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date), Toast.LENGTH_SHORT
        ).show()
    }
}
