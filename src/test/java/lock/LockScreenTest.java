package lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import androidx.lifecycle.MutableLiveData;
import app.ads.config.AdConfig;
import app.news.ui.popup.NewsStateStore;
import com.tz.gg.zz.lock.empty.NewsState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ads.config.RemoteConfig;
import app.boot.tasks.LockConfig;
import app.config.online.ConfigPayload;
import app.config.online.SessionManager;
import app.debug.cache.EventBus;
import app.lock.screen.state.holder.LockState;
import lockscreen.ui.host.LockScreenActivity;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    // the lock screen observes the page state held by a global; a state of its own for each test
    private final MutableLiveData<NewsState> appState = NewsStateStore.state;

    private final List<String> events = new ArrayList<>();
    private final EventBus.Listener listener = (event, params) -> events.add(event);

    private final Thread.UncaughtExceptionHandler appHandler = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void tearDown() {
        NewsStateStore.state = appState;
        EventBus.removeListener(listener);
        Thread.setDefaultUncaughtExceptionHandler(appHandler);
    }

    @Test
    public void lockScreenGoesImmersiveAndReportsItsSteps() throws InterruptedException {
        NewsStateStore.state = new MutableLiveData<>();
        EventBus.addListener(listener);
        // the app's crash handler ends the process; here the step's failure is only kept
        List<Throwable> crashes = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        RemoteConfig boot = new RemoteConfig();
        LockConfig.Style style = new LockConfig.Style();
        style.setWeight(1);
        boot.setSecondaryRules$app(Collections.singletonList(style));
        ConfigPayload payload = new ConfigPayload();
        payload.setBootConfig(boot);
        // the content setting as the server serves it (the session's news refresh reads it)
        AdConfig content = new AdConfig();
        content.setSdkType("news360");
        payload.setMsgConfig(content);
        SessionManager.storeSession(payload);
        LockScreenActivity activity = Robolectric.buildActivity(LockScreenActivity.class).create().get();
        for (int i = 0; i < 50 && activity.getSupportFragmentManager().getFragments().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(LockState.getInstance().isShowing());
        assertTrue(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(activity));
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, flags & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // no source in the intent: reported, then the start event (later steps report more)
        assertTrue(events.size() >= 2);
        assertTrue(crashes.isEmpty());
    }

    @Test
    public void aCloseFromTheReceiverFinishesTheLockScreen() {
        NewsStateStore.state = new MutableLiveData<>();
        // the data step waits on a load that is not run yet, so the screen stays open
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> new TestScheduler());
        try {
            LockScreenActivity activity = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
            assertFalse(activity.isFinishing());
            activity.onReceive("homekey");
            assertTrue(activity.isFinishing());
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }
}
