/*
 * Checks the speed monitor, the manager registry and the executor delegate by reaching into their
 * collections directly. The monitor's getSpeed gives -1 while it is empty, then a weighted median
 * of its records that stays cached until reset, which also notifies the listeners; its record
 * queue refuses an eleventh record. The registry hands out only names put in its map and rejects
 * unknown, empty and null names, and the delegate keeps the first config it loads, unaffected by
 * later changes to that object or by later loads.
 */
package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.manager.Manager;
import app.speed.estimator.SpeedMonitor;
import app.speed.estimator.SpeedRecord;
import app.speed.registry.ManagerRegistry;
import app.speed.task.ExecutorDelegate;

import org.json.JSONObject;

@RunWith(RobolectricTestRunner.class)
public class SpeedEstimateTest {
    @Test
    public void speedIsWeightedMedianCachedUntilReset() {
        SpeedMonitor monitor = new SpeedMonitor();
        assertEquals(-1, monitor.getSpeed(), 0);
        // Read with the first argument as the speed and the second as its weight: sorted as 10
        // (1), 20 (1), 30 (2), the cumulative weights are 1, 2, 4, and half of 4 is reached at 20,
        // the value expected below.
        monitor.records.add(new SpeedRecord(30, 2, 5, 1));
        monitor.records.add(new SpeedRecord(10, 1, 5, 2));
        monitor.records.add(new SpeedRecord(20, 1, 5, 3));
        assertEquals(20, monitor.getSpeed(), 0);

        final int[] changes = {0};
        monitor.listeners.add(() -> changes[0]++);
        // This heavy record is added after the first read, yet the result stays cached at 20; only
        // reset drops the cache and fires the single listener once. After that, cumulative weights
        // 1, 2, 4, 14 reach half of 14 at 40.
        monitor.records.add(new SpeedRecord(40, 10, 5, 4));
        assertEquals(20, monitor.getSpeed(), 0);
        monitor.reset();
        assertEquals(1, changes[0]);
        assertEquals(40, monitor.getSpeed(), 0);
    }

    @Test
    public void monitorKeepsTenSamples() {
        SpeedMonitor monitor = new SpeedMonitor();
        for (int i = 0; i < 10; i++) {
            monitor.records.add(new SpeedRecord(i, 1, 1, i));
        }
        // offer returns false instead of throwing once the queue holds ten records, so the
        // eleventh is not kept.
        assertFalse(monitor.records.offer(new SpeedRecord(99, 1, 1, 10)));
        // A negative first argument is rejected when the record is built.
        assertThrows(IllegalArgumentException.class, () -> new SpeedRecord(-1, 1, 1, 0));
    }

    @Test
    public void registryHandsOutRegisteredManagersOnly() {
        ManagerRegistry registry = ManagerRegistry.getInstance();
        // An empty anonymous subclass is enough here, because only identity is checked.
        Manager manager = new Manager() { };
        registry.managers.put("speed", manager);
        assertSame(manager, registry.getManager("speed"));
        assertThrows(IllegalArgumentException.class, () -> registry.getManager("none"));
        assertThrows(IllegalArgumentException.class, () -> registry.getManager(""));
        assertThrows(IllegalArgumentException.class, () -> registry.checkDependency(null));
    }

    @Test
    public void delegateKeepsACopyOfTheFirstConfigOnly() throws Exception {
        ExecutorDelegate delegate = ExecutorDelegate.Holder.instance;
        final int[] loaded = {0};
        delegate.listeners.add(state -> loaded[0]++);
        JSONObject first = new JSONObject().put("interval", 5);
        assertTrue(delegate.loadConfig(first));
        // Changing the first object after it was loaded must not reach the stored config, which
        // shows the delegate kept its own copy.
        first.put("interval", 9);
        // The second load still returns true, yet the stored interval stays 5 and the listener
        // count stays 1, so only the first load takes effect.
        assertTrue(delegate.loadConfig(new JSONObject().put("interval", 7)));
        assertEquals(5, delegate.config.getInt("interval"));
        assertEquals(1, loaded[0]);
    }
}
