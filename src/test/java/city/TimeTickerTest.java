/*
 * Creates a TimeTicker through a ViewModelProvider on a fresh store and counts the application's
 * registered receivers before and after. Creation alone must add exactly one receiver, set the
 * registered flag, and give a calendar within 60 s of now. Clearing the store must drop both the
 * receiver and the flag.
 */
package city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import app.clock.time.TimeTicker;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 7: the clock's view model takes the time, listens for time changes while it lives, and stops when cleared. */
@RunWith(RobolectricTestRunner.class)
public class TimeTickerTest {
    @Test
    public void tickerListensWhileItLivesAndStopsWhenCleared() {
        Application app = RuntimeEnvironment.getApplication();
        // The count taken before creation is the baseline, because other receivers may already be
        // registered.
        int before = shadowOf(app).getRegisteredReceivers().size();
        ViewModelStore store = new ViewModelStore();
        // NewInstanceFactory calls the no-argument constructor. Registration must therefore happen
        // during construction, since nothing else is called before the assertions.
        TimeTicker ticker = new ViewModelProvider(store, new ViewModelProvider.NewInstanceFactory()).get(TimeTicker.class);
        assertTrue(ticker.getRegistered().get());
        assertEquals(before + 1, shadowOf(app).getRegisteredReceivers().size());
        assertTrue(Math.abs(ticker.getCalendar().getTimeInMillis() - System.currentTimeMillis()) < 60_000);

        // ViewModelStore.clear calls onCleared on each stored model, and that is where the ticker
        // must unregister.
        store.clear();
        assertFalse(ticker.getRegistered().get());
        assertEquals(before, shadowOf(app).getRegisteredReceivers().size());
    }
}
