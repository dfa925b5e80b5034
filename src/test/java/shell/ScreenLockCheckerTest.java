/*
 * Stores an empty online config session and then edits its boot config in place. It checks
 * ScreenLockChecker.isLockActive against the manufacturer set on the shadow Build. With no flag
 * string the lock is off on Xiaomi and on for Google. A '1' at this version's position in the
 * primary host string turns it on for Xiaomi, and an all-zero secondary host string keeps it off
 * for vivo.
 */
package shell;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import app.ads.config.RemoteConfig;
import app.boot.tasks.ScreenLockChecker;
import app.config.online.ConfigPayload;
import app.config.online.SessionManager;

import static org.robolectric.Shadows.shadowOf;

/** Job 9: the lock switch comes from the maker's online flag string, one character per Android version. */
@RunWith(RobolectricTestRunner.class)
public class ScreenLockCheckerTest {

    @Test
    public void lockSwitchFollowsTheMakersFlagForThisVersion() {
        RuntimeEnvironment.getApplication();
        ConfigPayload payload = new ConfigPayload();
        RemoteConfig boot = new RemoteConfig();
        payload.setBootConfig(boot);
        SessionManager.storeSession(payload);
        shadowOf(Looper.getMainLooper()).idle();
        // API 29 sits at index 4, so on API 33 the index is 8 and the loop below builds
        // "000000001".
        int index = 4 + (Build.VERSION.SDK_INT - 29);
        StringBuilder flags = new StringBuilder();
        for (int i = 0; i <= index; i++) {
            flags.append(i == index ? '1' : '0');
        }

        ShadowBuild.setManufacturer("Xiaomi");
        assertFalse("no flag: off on Xiaomi", ScreenLockChecker.INSTANCE.isLockActive());
        boot.setPrimaryHost(flags.toString());
        assertTrue(ScreenLockChecker.INSTANCE.isLockActive());

        ShadowBuild.setManufacturer("vivo");
        // Every character of the built string becomes '0', so no position is switched on.
        boot.setSecondaryHost(flags.toString().replace('1', '0'));
        assertFalse(ScreenLockChecker.INSTANCE.isLockActive());

        ShadowBuild.setManufacturer("Google");
        assertTrue("no flag: on elsewhere", ScreenLockChecker.INSTANCE.isLockActive());
    }
}
