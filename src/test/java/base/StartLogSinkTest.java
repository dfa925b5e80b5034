package base;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tencent.mars.xlog.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 2: the start sets LogWriter as the app's log sink; the activity tracker's lines reach xlog through it. */
@RunWith(RobolectricTestRunner.class)
public class StartLogSinkTest {

    @After
    public void tearDown() {
        Log.setLogImp(null);
    }

    @Test
    public void activityTrackerLinesGoThroughTheStartsSinkToXlog() {
        RuntimeEnvironment.getApplication();
        // The app's background threads log too, while the assertion reads.
        List<String> lines = new CopyOnWriteArrayList<>();
        Log.setLogImp((level, tag, msg) -> lines.add(level + " " + msg));
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        assertTrue(lines.toString(), lines.stream()
                .anyMatch(l -> l.startsWith(Log.LEVEL_DEBUG + " ") && l.endsWith(activity.toString())));
    }
}
