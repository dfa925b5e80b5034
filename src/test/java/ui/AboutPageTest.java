/*
 * Follows the about entry from the calendar fragment to the about page. The test sets full mode
 * and today's date, builds the calendar through the router, attaches it to a bare activity and
 * clicks its login canvas. It then builds the titled container from the intent that the click
 * started. Inside the container it finds the current fragment, reads its binding from the root
 * view's tag and checks the header texts. Finally it lays out the recycler view at a fixed size,
 * so its rows exist to inspect: the version row shows its value with no icon, and the first row
 * hides its title.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.common.config.AppMode;
import app.container.TitleContainerActivity;
import app.databinding.AboutBinding;
import app.databinding.AboutItemBinding;
import app.time.constants.DateConstants;
import app.time.constants.TimeEntity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dn.cxs.calendarblue.ui.CalendarFragment;
import com.vellafen.openlib.ui.about.AboutFragment;
import java.util.Calendar;
import net.ksandroidtyb.fgfctsspeed.cmx.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The calendar page's about entry opens the titled container on the about page: the app's label and version. */
@RunWith(RobolectricTestRunner.class)
public class AboutPageTest {
    @Test
    public void calendarAboutEntryOpensTheAboutPage() {
        AppMode.setLiteMode(false);
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12; DAY_OF_WEEK runs from 1
        // (Sunday) to 7, so subtracting 1 gives 0 to 6. For a Sunday in March this gives month 3
        // and weekday 0.
        DateConstants.timeEntries.setValue(new TimeEntity(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1,
                today.get(Calendar.DAY_OF_MONTH), today.get(Calendar.DAY_OF_WEEK) - 1));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The router is called with no context, so navigation returns the fragment registered for
        // this path instead of starting anything.
        CalendarFragment calendar = (CalendarFragment) ARouter.getInstance().build("/calendar/home/fragment").navigation();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, calendar).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        calendar.getMBinding().canvasLogin.performClick();
        // Robolectric records the started intent instead of launching it, so the container is
        // built by hand from that intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TitleContainerActivity.class.getName(), started.getComponent().getClassName());
        TitleContainerActivity container = Robolectric.buildActivity(TitleContainerActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(container.isFinishing());

        Fragment page = container.getSupportFragmentManager().findFragmentById(container.getContainerId());
        View root = page.getView();
        // Each binding is stored on its root view's tag under this id, and the rows below are read
        // the same way.
        AboutBinding binding = (AboutBinding) root.getTag(R.id.u3i);
        assertEquals(AboutFragment.class, page.getClass());
        assertEquals("Speed", binding.titleView.getText().toString());
        assertEquals("1.0", binding.subtitleView.getText().toString());

        RecyclerView list = binding.recyclerView;
        // A RecyclerView creates its child rows only during layout, so without this measure and
        // layout getChildAt would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Child 1 is the second laid-out row; child 0, the label row, is read further down.
        AboutItemBinding version = (AboutItemBinding) list.getChildAt(1).getTag(R.id.u3i);
        assertEquals("Version", version.titleView.getText().toString());
        assertEquals("1.0", version.subtitleView.getText().toString());
        assertEquals(View.GONE, version.iconView.getVisibility());
        TextView labelRowTitle = ((AboutItemBinding) list.getChildAt(0).getTag(R.id.u3i)).titleView;
        assertEquals(View.GONE, labelRowTitle.getVisibility());
    }
}
