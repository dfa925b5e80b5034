package rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.mc.cpyr.lib_common.widgets.CountDownCloseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Job 5: a reward dialog's close button counts down its seconds, then shows the close icon and lets the user close. */
@RunWith(RobolectricTestRunner.class)
public class CountDownCloseTest {

    @Test
    public void closeShowsAfterTheCountdown() {
        CountDownCloseView view = new CountDownCloseView(RuntimeEnvironment.getApplication());
        assertFalse(view.isEnabled());
        assertEquals(View.GONE, view.closeIcon.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", view.title.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertFalse(view.isEnabled());
        assertEquals(View.GONE, view.closeIcon.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(view.isEnabled());
        assertEquals(View.VISIBLE, view.closeIcon.getVisibility());
        assertEquals(View.GONE, view.title.getVisibility());
    }
}
