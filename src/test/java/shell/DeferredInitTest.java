/*
 * Checks that a DeferredInitializer returns true from create at once, but holds back its init call
 * while the shared foreground flag is false. init runs exactly once after the flag turns true.
 */
package shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.activity.tracking.ForegroundState;
import app.startup3.DeferredInitializer;

import static org.robolectric.Shadows.shadowOf;

/** Lifecycle housekeeping: deferred start-up work waits for the app to come to the foreground. */
@RunWith(RobolectricTestRunner.class)
public class DeferredInitTest {

    @Test
    public void initRunsOnceTheAppIsInTheForeground() {
        // A one-element array lets the anonymous subclass count calls, because captured locals
        // must be effectively final.
        final int[] runs = {0};
        DeferredInitializer initializer = new DeferredInitializer() {
            @Override
            public void init() {
                runs[0]++;
            }
        };
        // The tracker's flag outlives earlier tests' screens: start from the background.
        ForegroundState.Companion.getInstance().getForeground().setValue(false);
        assertTrue(initializer.create(RuntimeEnvironment.getApplication()));
        // Idling here shows that the wait is on the flag and not on work already queued on the
        // main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("not yet in the foreground", 0, runs[0]);

        // Setting the flag to true is what releases init, and the idle after it delivers the
        // change.
        ForegroundState.Companion.getInstance().getForeground().setValue(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, runs[0]);
    }
}
