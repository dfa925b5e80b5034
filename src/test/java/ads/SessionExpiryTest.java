/*
 * Checks SessionExpiry.checkExpiry right after DeviceInfo marks a fresh sync, using a session
 * whose boot config carries a given cache timeout.
 */
package ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.ads.config.RemoteConfig;
import app.ads.startup.launch.SessionExpiry;
import app.config.online.SessionManager;
import app.debug.cache.DeviceInfo;
import app.config.online.ConfigPayload;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: the cached session counts as expired once the last sync is older than the session's maximum age, or when it has none. */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {

    /**
     * Stores a new session on each call, so each check sees only the timeout passed in. The
     * suspending check runs on the I/O dispatcher, and runBlocking waits for its boolean.
     */
    private static boolean expired(Long maxAge) throws InterruptedException {
        RemoteConfig boot = new RemoteConfig();
        boot.setCacheTimeout(maxAge);
        ConfigPayload payload = new ConfigPayload();
        payload.setBootConfig(boot);
        SessionManager.storeSession(payload);
        return BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> SessionExpiry.INSTANCE.checkExpiry(cont));
    }

    @Test
    public void freshSyncKeepsTheSessionUntilNoMaximumAgeIsSet() throws InterruptedException {
        // Right after this sync, a 60 timeout has not yet run out, while a null timeout counts as
        // expired regardless.
        DeviceInfo.markSynced();
        assertFalse(expired(60L));
        assertTrue(expired(null));
    }
}
