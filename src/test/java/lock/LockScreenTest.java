package lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.debug.cache.EventBus;
import app.lock.screen.state.holder.LockState;
import lockscreen.ui.host.LockScreenActivity;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    private final List<String> events = new ArrayList<>();
    private final EventBus.Listener listener = (event, params) -> events.add(event);

    private final Thread.UncaughtExceptionHandler appHandler = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void tearDown() {
        EventBus.removeListener(listener);
        Thread.setDefaultUncaughtExceptionHandler(appHandler);
    }

    @Test
    public void lockScreenGoesImmersiveAndStopsWhereItsStyleNeedsHiddenText() {
        EventBus.addListener(listener);
        // the app's crash handler ends the process; here the step's failure is only kept
        List<Throwable> crashes = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        LockScreenActivity activity = Robolectric.buildActivity(LockScreenActivity.class).create().get();

        assertTrue(LockState.getInstance().isShowing());
        assertTrue(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(activity));
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, flags & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // no source in the intent: reported, then the start event
        assertEquals(2, events.size());
        // the style step decodes hidden text, which stays hidden: the step chain stops and closes the screen
        assertTrue(activity.isFinishing());
    }
}
