/*
 * Creates app.splash4.SplashActivity without resuming it, runs the main looper, and checks that
 * the fragment under the tag "SplashFragment" is a LauncherFragment.
 */
package shell;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.splash4.SplashActivity;
import app.startup.lifecycle.callback.LauncherFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Splash: SplashActivity hosts the splash-ad page that it looks up by its route "/splash/fragment". */
@RunWith(RobolectricTestRunner.class)
public class SplashPageTest {

    @Test
    public void splashHostsTheRoutedLauncherPage() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).create().get();
        // Runs whatever the create step posted to the main looper, so a fragment added there is in
        // the manager before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("SplashFragment") instanceof LauncherFragment);
    }
}
