/*
 * Opens the calendar page by its route inside a bare activity and checks the title built from the
 * shared date value and the seven cards. It then opens the date picker from a card, confirms a
 * fixed date, and checks that the title changes and the dialog closes.
 */
package weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.common.config.AppMode;
import app.time.constants.DateConstants;
import app.time.constants.TimeEntity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dn.cxs.calendarblue.ui.CalendarFragment;
import java.util.Calendar;
import net.ksandroidtyb.fgfctsspeed.cmx.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The calendar tab's page (its route) titles today's date, lists its cards, and a date confirmed in its picker becomes the title. */
@RunWith(RobolectricTestRunner.class)
public class CalendarPageTest {
    @Test
    public void showsTodayAndTakesThePickedDate() {
        AppMode.setLiteMode(false);
        Calendar today = Calendar.getInstance();
        // Calendar months count from 0, hence the + 1. Subtracting 1 from DAY_OF_WEEK turns
        // Sunday's 1 into 0.
        DateConstants.timeEntries.setValue(new TimeEntity(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1,
                today.get(Calendar.DAY_OF_MONTH), today.get(Calendar.DAY_OF_WEEK) - 1));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CalendarFragment page = (CalendarFragment) ARouter.getInstance().build("/calendar/home/fragment").navigation();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Idling runs the posted work, so the title and list are filled before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        String title = page.getMBinding().titleIv.getText().toString();
        assertTrue(title, title.startsWith(today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月"
                + today.get(Calendar.DAY_OF_MONTH)));
        RecyclerView list = page.getMBinding().recycleView;
        assertEquals(7, list.getAdapter().getItemCount());

        // Without a measure and layout pass the list creates no item views, and the click target
        // below could not be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewById(R.id.mdp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());

        Calendar picked = Calendar.getInstance();
        // clear() resets every field first, so the picker gets exactly 2024-03-05 with zero time
        // fields.
        picked.clear();
        // Calendar.MARCH is 2, so the title shows month 3.
        picked.set(2024, Calendar.MARCH, 5);
        page.getPvDateChoose().setDate(picked);
        picker.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Confirming hands the picked date to the title and closes the picker.
        assertTrue(page.getMBinding().titleIv.getText().toString().startsWith("2024年3月5"));
        assertTrue(!picker.isShowing());
    }
}
