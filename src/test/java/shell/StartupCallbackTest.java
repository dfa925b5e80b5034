/*
 * Checks two effects of the start. The ad registry's validator list is non-empty once the
 * application exists. A session stored through SessionManager is the same object whether read from
 * AdRegistry.currentSession() or from the manager's holder.
 */
package shell;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ad.listener.Registry2;
import app.config.online.AdRegistry;
import app.config.online.ConfigPayload;
import app.config.online.SessionManager;

import static org.robolectric.Shadows.shadowOf;

/** Start: the app's callback list runs StartupCallback, which puts the start check on the ad registry; one config session. */
@RunWith(RobolectricTestRunner.class)
public class StartupCallbackTest {

    @Test
    public void startRegistersTheStartCheckAndSharesOneSession() {
        // Ensures the application exists, so its start has run before the validator list is read.
        RuntimeEnvironment.getApplication();
        assertFalse("StartupCallback ran at start", Registry2.Companion.getInstance().validators.isEmpty());

        ConfigPayload payload = new ConfigPayload();
        SessionManager.storeSession(payload);
        // The looper runs before the two reads so the stored session has reached both of them.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(payload, AdRegistry.currentSession());
        assertSame(payload, SessionManager.INSTANCE.sessionHolder.getValue());
    }
}
