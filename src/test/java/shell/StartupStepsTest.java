package shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.ad.model.slot.SlotList;
import app.ad.listener.Registry2;
import app.ad.splash.loader.AdLoader;
import app.config.online.SessionManager;
import app.data.resource.Resource;
import app.main2.MainActivity;
import app.splash4.SplashActivity;
import app.storage.MmkvStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Start: the splash starts the splash-ad loader, which loads once the ad config and session are in; main follows after two seconds. */
@RunWith(RobolectricTestRunner.class)
public class StartupStepsTest {

    @Test
    public void splashStartsTheAdLoaderAndGoesToMainAfterTwoSeconds() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        SessionManager.lastRefreshTime.setValue(-1L);
        MmkvStore.Companion.store().saveLong2(System.currentTimeMillis()); // the agreement was accepted earlier
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // No session yet: the loader holds the start's callback; the splash still shows.
        assertNotNull(AdLoader.Companion.getInstance().getPendingCallback());
        assertNull(shadowOf(app).getNextStartedActivity());
        // The ad config and the session arrive: the loader loads and hands the start its result.
        Registry2.holder.INSTANCE.get().handlers.setValue(new Resource<SlotList>(0, null, null));
        assertNotNull(AdLoader.Companion.getInstance().getPendingCallback());
        SessionManager.lastRefreshTime.setValue(System.currentTimeMillis());
        assertNull(AdLoader.Companion.getInstance().getPendingCallback());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
