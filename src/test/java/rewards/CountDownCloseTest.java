package rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.CountDownTimer;
import android.view.View;

import com.mc.cpyr.lib_common.widgets.CountDownCloseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 5: a reward dialog's close button counts down its seconds, then shows the close icon and lets the user close. */
@RunWith(RobolectricTestRunner.class)
public class CountDownCloseTest {

    @Test
    public void closeShowsAfterTheCountdown() {
        CountDownCloseView view = new CountDownCloseView(RuntimeEnvironment.getApplication());
        assertFalse(view.isEnabled());
        assertEquals(View.GONE, view.closeIcon.getVisibility());
        // The ticks are driven by hand: the shared test clock may move under a timer that runs on its own.
        CountDownTimer timer = view.getTimer();
        timer.cancel();
        timer.onTick(2999L);
        assertEquals("3", view.title.getText().toString());
        timer.onTick(1999L);
        assertEquals("2", view.title.getText().toString());
        assertFalse(view.isEnabled());
        assertEquals(View.GONE, view.closeIcon.getVisibility());

        timer.onFinish();
        assertTrue(view.isEnabled());
        assertEquals(View.VISIBLE, view.closeIcon.getVisibility());
        assertEquals(View.GONE, view.title.getVisibility());
    }
}
