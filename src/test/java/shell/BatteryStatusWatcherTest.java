/*
 * Checks that BatteryStatusWatcher exposes the latest ACTION_BATTERY_CHANGED intent through its
 * states value. The value is null before any broadcast, and each new broadcast replaces the last.
 * The main looper is idled after each step because Robolectric delivers broadcasts there.
 */
package shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.tz.gg.zz.lock.BatteryStatusWatcher;

/** The battery watcher keeps the last battery broadcast, handed on by its receiver and BatteryStatusHandler. */
@RunWith(RobolectricTestRunner.class)
public class BatteryStatusWatcherTest {

    @Test
    public void batteryBroadcastsReachTheWatchersStates() {
        Application app = RuntimeEnvironment.getApplication();
        BatteryStatusWatcher watcher = new BatteryStatusWatcher(app);
        // Idling before the first check lets any set-up work the watcher queued run first, so the
        // null really is the empty starting state.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(watcher.getStates().getValue());

        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 42));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(42, watcher.getStates().getValue().getIntExtra(BatteryManager.EXTRA_LEVEL, -1));

        // A second level shows that the value is replaced: 17 reads back where 42 did before.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 17));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(17, watcher.getStates().getValue().getIntExtra(BatteryManager.EXTRA_LEVEL, -1));
    }
}
