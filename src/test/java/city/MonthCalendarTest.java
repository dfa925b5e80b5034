package city;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import app.time.constants.DateConstants;
import app.time.constants.TimeEntity;
import com.dn.cxs.calendarblue.ui.view.CSCalendarView;
import java.util.Calendar;
import java.util.GregorianCalendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The month calendar: today is selected at first, "next" moves to the next month's first day, a tapped cell selects
 *  its date, and a selected date carries its lunar date. */
@RunWith(RobolectricTestRunner.class)
public class MonthCalendarTest {
    @Test
    public void calendarSelectsTodayNextMonthATappedDayAndItsLunarDate() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CSCalendarView calendar = new CSCalendarView(activity);
        activity.setContentView(calendar);
        Calendar today = Calendar.getInstance();
        assertEquals(new TimeEntity(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH),
                today.get(Calendar.DAY_OF_WEEK) - 1), DateConstants.timeEntries.getValue());
        assertEquals(View.GONE, calendar.mBinding.todayButton.getVisibility());

        calendar.mBinding.nextButton.performClick();
        GregorianCalendar next = new GregorianCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH), 1);
        next.add(Calendar.MONTH, 1);
        assertEquals(new TimeEntity(next.get(Calendar.YEAR), next.get(Calendar.MONTH) + 1, 1, next.get(Calendar.DAY_OF_WEEK) - 1),
                DateConstants.timeEntries.getValue());
        assertEquals(View.VISIBLE, calendar.mBinding.todayButton.getVisibility());

        View month = calendar.mBinding.calendarView.getChildAt(0);
        month.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        month.layout(0, 0, 700, 600);
        month.draw(new Canvas(Bitmap.createBitmap(700, 600, Bitmap.Config.ARGB_8888)));
        // Third row, fourth column: the 17th cell after the Sunday on or before the month's first day.
        long now = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 350, 250, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 350, 250, 0));
        GregorianCalendar tapped = (GregorianCalendar) next.clone();
        tapped.add(Calendar.DAY_OF_MONTH, 17 - (next.get(Calendar.DAY_OF_WEEK) - 1));
        assertEquals(new TimeEntity(tapped.get(Calendar.YEAR), tapped.get(Calendar.MONTH) + 1, tapped.get(Calendar.DAY_OF_MONTH), 3),
                DateConstants.timeEntries.getValue());

        // 10 February 2024 was the first day of the first lunar month (Spring Festival), a Saturday.
        calendar.mBinding.calendarView.scrollToCalendar(2024, 2, 10);
        assertEquals(new TimeEntity(2024, 2, 10, 6), DateConstants.timeEntries.getValue());
        assertEquals(new TimeEntity(2024, 1, 1, 6), DateConstants.dayEntries.getValue());
    }
}
