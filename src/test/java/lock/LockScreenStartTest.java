package lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.Collections;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import androidx.lifecycle.MutableLiveData;
import app.news.ui.popup.NewsStateStore;
import com.tz.gg.zz.lock.empty.NewsState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import app.ads.config.RemoteConfig;
import app.base.component.AppHolder;
import app.boot.tasks.LockConfig;
import app.boot.tasks.LockScreenManager;
import app.boot.tasks.LockScreenPlugin;
import app.boot.tasks.PrefsHolder;
import app.bridge.ActivityRouter;
import app.config.online.ConfigPayload;
import app.config.online.SessionManager;
import app.debug.cache.AppBootstrap;
import app.storage.MmkvStore;
import app.lock.screen.state.intent.LockIntents;
import app.news.ui.popup.NewsFragment;
import lockscreen.ui.host.LockScreenActivity;

/** The app's start registers the lock screen watcher; the screen going off runs the lock round's checks. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenStartTest {
    // the lock screen observes the page state held by a global; a state of its own for each test
    private final MutableLiveData<NewsState> appState = NewsStateStore.state;

    // the application the app's component holds (the first one made in this process), which the watcher hears on
    private final Application app = AppHolder.INSTANCE.getApp();
    private final boolean wasEnabled = AppBootstrap.INSTANCE.isEnabled();
    // the lock screen's last time, whose hidden key reads as "" like the agreement time's: none yet in each test
    private final long lastShown = MmkvStore.Companion.store().readCachedLong();

    @Before
    public void setUp() {
        NewsStateStore.state = new MutableLiveData<>();
        // what nothing at start sets yet: the app set up with its features on, and the agreement accepted
        AppBootstrap.init(app);
        AppBootstrap.INSTANCE.setEnabled(true);
        ActivityRouter.release();
        PrefsHolder.instance.ready = false;
        MmkvStore.Companion.store().saveLong(0L);
    }

    @After
    public void tearDown() {
        NewsStateStore.state = appState;
        AppBootstrap.INSTANCE.setEnabled(wasEnabled);
        MmkvStore.Companion.store().saveLong(lastShown);
    }

    private static void serveLockStyles(boolean roundOn) {
        RemoteConfig boot = new RemoteConfig();
        boot.setFeedFlag(roundOn);
        LockConfig.Style style = new LockConfig.Style();
        style.setWeight(1);
        boot.setSecondaryRules$app(Collections.singletonList(style));
        ConfigPayload payload = new ConfigPayload();
        payload.setBootConfig(boot);
        SessionManager.storeSession(payload);
    }

    /** The instrumentation that records the activities an application starts (that of its own process start). */
    private static Instrumentation instrumentationOf(Application application) {
        Object thread = ReflectionHelpers.getField(application.getBaseContext(), "mMainThread");
        return ReflectionHelpers.callInstanceMethod(thread, "getInstrumentation");
    }

    private Intent nextStarted() {
        return ReflectionHelpers.callInstanceMethod(shadowOf(instrumentationOf(app)), "getNextStartedActivity");
    }

    private Intent screenOffThenNextStarted() throws InterruptedException {
        while (nextStarted() != null) {
            // what earlier tests started
        }
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // one of the checks runs on a background thread and comes back to the main thread
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = nextStarted();
            if (next != null) return next;
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void theScreenGoingOffStartsTheLockScreen() throws InterruptedException {
        serveLockStyles(true);
        Intent started = screenOffThenNextStarted();
        assertNotNull(started);
        assertEquals(LockScreenActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.ACTION_SCREEN_OFF, LockIntents.getSource(started));

        // Android starts it: the style weighed from the config (its type names are hidden, so the news style)
        // shows its page once the data step has read the session off the main thread; the page's battery
        // tracker asks for a system service under a hidden name (read as ""), where the page's creation stops
        ActivityController<LockScreenActivity> controller = Robolectric.buildActivity(LockScreenActivity.class, started);
        assertThrows(LinkageError.class, () -> {
            controller.setup();
            for (int i = 0; i < 50; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        });
        Fragment page = controller.get().getSupportFragmentManager().findFragmentByTag(NewsFragment.TAG);
        assertTrue(page instanceof NewsFragment);
    }

    @Test
    public void noLockScreenWhileTheConfigKeepsTheRoundOff() throws InterruptedException {
        serveLockStyles(false);
        assertNull(screenOffThenNextStarted());
    }

    @Test
    public void noLockScreenOnceThePluginSwitchesItOff() throws InterruptedException {
        serveLockStyles(true);
        LockScreenPlugin plugin = new LockScreenPlugin();
        try {
            // the switch is also written under a hidden store key, whose bytes read short here
            assertThrows(ArrayIndexOutOfBoundsException.class, () -> plugin.setEnabled(false));
            assertFalse(plugin.isEnabled());
            assertNull(screenOffThenNextStarted());
        } finally {
            LockScreenManager.enabled = true;
        }
    }
}
