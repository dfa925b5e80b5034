/*
 * Checks that starting the app under Robolectric turns CrashLogger on and installs its handler as
 * the default uncaught handler. It also checks that starting an activity sets ActivityTracker's
 * foreground state to true.
 */
package shell;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.activity.tracking.ActivityTracker;
import app.crash.log.CrashLogger;
import start.RefusedExitGuard;

/** Job 12: the start's callback list runs init3.AppInitCallback: crash handler in, activity events reach the tracker. */
@RunWith(RobolectricTestRunner.class)
public class AppInitCallbackTest {

    @Test
    public void startInstallsTheCrashHandlerAndTracksTheForeground() {
        // The application is fetched so that its start-up has run before the checks.
        RuntimeEnvironment.getApplication();
        assertTrue(CrashLogger.enabled);
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // When the default handler is the guard's wrapper, the app handler it holds is compared
        // instead.
        if (handler instanceof RefusedExitGuard.Guard) {
            handler = ((RefusedExitGuard.Guard) handler).appHandler; // the host's wrap, from the second test on
        }
        assertSame(CrashLogger.CrashHandler.INSTANCE, handler);

        // The foreground flag is reset to false first, so a true value afterwards can only come
        // from the activity started below.
        ActivityTracker.Companion.getTracker().getForegroundState().setValue(false);
        Robolectric.buildActivity(Activity.class).setup();
        assertTrue(ActivityTracker.Companion.getTracker().getForegroundState().getValue());
    }
}
