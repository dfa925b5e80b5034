/*
 * Drives ActivityLifecycleTracker by hand: it sets the background flag and timestamp, then calls
 * onActivityResumed on a MarkedActivity and reads the next started intent from Robolectric's
 * shadow. With a 10 s gap, the resume starts nothing and clears the background flag. With a 21 s
 * gap, it starts AdActivity.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ad.splash.lifecycle.ActivityLifecycleTracker;
import app.ui.binding.dialog.BindingMarker;
import com.vellafen.api.biz.ad.AdActivity;

/** Hot splash: coming back to a marked screen after more than 20 s in the background opens the splash ad screen. */
@RunWith(RobolectricTestRunner.class)
public class HotSplashTest {

    /** A screen that takes the hot splash. */
    public static class MarkedActivity extends FragmentActivity implements BindingMarker {
    }

    @Test
    public void returningAfterMoreThanTwentySecondsOpensTheSplashAd() {
        Application app = RuntimeEnvironment.getApplication();
        MarkedActivity screen = Robolectric.buildActivity(MarkedActivity.class).setup().get();
        ActivityLifecycleTracker tracker = new ActivityLifecycleTracker();

        // The tracker's state is set directly instead of actually sending the app to the
        // background.
        tracker.setInBackground(true);
        tracker.setBackgroundTimestamp(System.currentTimeMillis() - 10_000L);
        tracker.onActivityResumed(screen);
        // A gap of 10 000 ms is under the 20 s limit, so nothing is started.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(tracker.getInBackground());

        tracker.setInBackground(true);
        tracker.setBackgroundTimestamp(System.currentTimeMillis() - 21_000L);
        // A gap of 21 000 ms is past the limit, so the resume starts the splash ad screen from the
        // marked activity.
        tracker.onActivityResumed(screen);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), started.getComponent().getClassName());
    }
}
