/*
 * Runs LogManager's sender thread against the local server with two tags: one posts to a path the
 * server accepts, the other to a path it refuses. Entries are added to the manager's queue under
 * its lock. The test keeps waking the sender through sender.lock and reads the sender's database
 * until only the refused entry remains, with a retry count of 1. tearDown wakes the sender and
 * resets the two globals the test changed, so a later test starts from the defaults.
 */
package base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import app.log.queue.AdInstance;
import app.log.queue.HourlyForecast;
import app.log.queue.LogEntry;
import app.log.queue.LogManager;
import app.log.queue.StringBytes;
import app.log.upload.AppInfoProvider.SenderConfig;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.LocalServer;

/** The log queue stores queued payloads and its sender thread uploads them per tag; a refused upload stays for a retry. */
@RunWith(RobolectricTestRunner.class)
public class LogQueueTest {
    private LogManager manager;

    @After
    public void tearDown() {
        if (manager != null) {
            // Sets started and notifies the sender's lock, waking a sender thread that waits on
            // it.
            manager.started.set(true);
            synchronized (manager.sender.lock) {
                manager.sender.lock.notifyAll();
            }
        }
        // Puts back a deny-all gate in place of the allow-all one set in the test.
        StringBytes.denyGate = new StringBytes.DenyAllGate();
        // Clearing the shared store instance makes the next LogManager get a new one.
        AdInstance.instance = null;
    }

    @Test
    public void queuedPayloadsAreStoredAndSentPerTag() throws Exception {
        String base = LocalServer.start();
        Context context = RuntimeEnvironment.getApplication();
        // This gate answers true for any context.
        StringBytes.denyGate = ctx -> true;
        // Cleared before building the manager so it does not reuse a store from an earlier test.
        AdInstance.instance = null;
        manager = new LogManager(context);
        manager.senders.put("ok", sender(base + "/monitor/collect/c/crash"));
        manager.senders.put("bad", sender(base + "/no/such/path"));

        // The sender thread takes entries from this queue, so additions hold the queue's monitor.
        synchronized (manager.queue) {
            manager.queue.add(new LogEntry("ok", StringBytes.toBytes("first")));
            manager.queue.add(new LogEntry("bad", StringBytes.toBytes("second")));
        }
        AdInstance store = manager.sender.database;
        long deadline = System.currentTimeMillis() + 10000;
        String rows = "";
        while (System.currentTimeMillis() < deadline) {
            rows = rows(store);
            // "bad:1" means the accepted "ok" entry was removed and the refused one stayed with
            // one retry counted.
            if (rows.equals("bad:1")) {
                break;
            }
            // wake the sender, as a producer does after queueing
            synchronized (manager.sender.lock) {
                manager.sender.lock.notifyAll();
            }
            Thread.sleep(50);
        }
        assertEquals("bad:1", rows);
        // The refused upload did not end the sender thread.
        assertTrue(manager.sender.isAlive());
    }

    private static HourlyForecast sender(String url) {
        SenderConfig config = new SenderConfig();
        // Each sender gets a one-URL list, so a tag posts only to its own path.
        return new HourlyForecast(new SenderConfig.HttpLogSender(Collections.singletonList(url), 5, 60000L),
                new SenderConfig.SenderCallbacks("", config));
    }

    private static String rows(AdInstance store) {
        StringBuilder rows = new StringBuilder();
        // Reads under the store's monitor, in _id order, as "tag:retry" pairs joined by commas,
        // e.g. "ok:0,bad:1".
        synchronized (store) {
            try (Cursor cursor = store.db.rawQuery("SELECT tag, retry_count FROM queue ORDER BY _id", null)) {
                while (cursor.moveToNext()) {
                    rows.append(rows.length() > 0 ? "," : "").append(cursor.getString(0)).append(':').append(cursor.getInt(1));
                }
            }
        }
        return rows.toString();
    }
}
