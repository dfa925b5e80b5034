/*
 * Drives the app's start inside Robolectric and checks it in two stages, in order. The first stage
 * checks that start registered the lifecycle callback and that bootstrap followed by a main-looper
 * drain set up the ad session and its listener. The second stage stores an online config and
 * checks the current descriptor built from it. Both stages use process-wide singletons, so the
 * second stage's expected title depends on the lsn set in the first.
 */
package base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.ad.launch.AdLifecycleListener;
import app.ad.launch.AdSessionState;
import app.ads.config.AdConfig;
import app.base.component.priority.HourlyForecast;
import app.config.online.ConfigPayload;
import app.config.online.SessionManager;
import app.debug.cache.AppBootstrap;
import app.lifecycle.ProcessLifecycleCallback;
import app.model.parcel.ContentDescriptor;
import app.ui.page.ConfigStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start loads ProcessLifecycleCallback; once the app is ready, the online config reaches the ad store. */
@RunWith(RobolectricTestRunner.class)
public class ProcessLifecycleCallbackTest {

    @Test
    public void readyAppPassesOnlineConfigToTheAdStore() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(HourlyForecast.getInstance().getCallbacks().stream()
                .anyMatch(c -> c instanceof ProcessLifecycleCallback));

        AppBootstrap.init(app);
        AppBootstrap.INSTANCE.setLsn("lsn-1");
        // Posted main-thread work runs only when the paused looper is drained, so this drain comes
        // before the session-store and registry checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdSessionState.Companion.getSessionStore().getValue().getInitialized().get());
        assertTrue(ConfigStore.Companion.getInstance().getRegistry().values().stream()
                .anyMatch(l -> l instanceof AdLifecycleListener));

        AdConfig config = new AdConfig();
        config.setSdkType("csj");
        ConfigPayload payload = new ConfigPayload();
        payload.setMsgConfig(config);
        SessionManager.storeSession(payload);
        shadowOf(Looper.getMainLooper()).idle();
        ContentDescriptor current = ConfigStore.Companion.getInstance().getCurrent();
        // "csj" comes from the stored payload's ad config and "lsn-1" from the bootstrap above, so
        // the descriptor merges both sources.
        assertEquals("csj", current.getKey());
        assertEquals("lsn-1", current.getTitle());
    }
}
