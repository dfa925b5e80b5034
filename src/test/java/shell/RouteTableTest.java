/*
 * Navigates through ARouter by a path string, then reads the intent Robolectric recorded as
 * started, to show that the path resolves to AndroidDataActivity once the application is up.
 */
package shell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.androiddata.AndroidDataActivity;

/** Routes: the app's route table reaches ARouter at start, so a routed page opens by its path. */
@RunWith(RobolectricTestRunner.class)
public class RouteTableTest {

    @Test
    public void routedActivityOpensByItsPath() {
        Application app = RuntimeEnvironment.getApplication();
        // With the application as the context, the start lands in the shadow application's
        // started-activity queue, which the next line reads.
        ARouter.getInstance().build("/rp/androidData").navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AndroidDataActivity.class.getName(), started.getComponent().getClassName());
    }
}
