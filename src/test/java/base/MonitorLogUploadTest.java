/*
 * Walks monitor events through BatchUploader and EventReporter. Five events are enqueued, and a
 * timer tick writes them to the DailyForecast store. With a config registered for the app id, a
 * report sends them to the server and removes them from the store. The store's table and count
 * cache are emptied first so counts start at zero, and finally unregisters the reporter and the
 * config.
 */
package base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.log.upload.BatchUploader;
import app.log.upload.DailyForecast;
import app.log.upload.EventReporter;
import app.report.config.ReportConfig;
import app.report.config.ReportConfigRegistry;
import app.timer.tick.LogSendDispatcher;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.LocalServer;

/** Monitor events are buffered, stored on the timer's tick, and reported to the server in one batch that then leaves the store. */
@RunWith(RobolectricTestRunner.class)
public class MonitorLogUploadTest {

    @Test
    public void bufferedEventsAreStoredThenReportedAndRemoved() throws Exception {
        // The returned address is not used here; the server only has to be running.
        LocalServer.start();
        Context context = RuntimeEnvironment.getApplication();
        String appId = "1234";
        DailyForecast store = DailyForecast.getInstance(context);
        store.database.delete("monitor_log", null, null);
        // Clears the cached counts as well as the rows, so queryCount starts at zero.
        store.countCache.clear();

        BatchUploader uploader = new BatchUploader(context, appId);
        for (int i = 0; i < 5; i++) {
            uploader.enqueue("1.0", "perf", new JSONObject().put("log_type", "perf").put("i", i));
        }
        // Events stay buffered until a tick; this one writes all five into the store.
        uploader.onTimeEvent(System.currentTimeMillis());
        assertEquals(5, store.queryCount(appId));

        ReportConfigRegistry.configs.put(appId, new ReportConfig(120, 100, new JSONObject().put("aid", 1234)));
        EventReporter reporter = new EventReporter(context, appId);
        try {
            // register adds the reporter to the dispatcher's listeners, which finally removes it
            // from again.
            reporter.register();
            reporter.loadConfig();
            // A true result followed by an empty store shows the batch was sent and its rows
            // deleted.
            assertTrue(reporter.reportEvents(true));
            assertEquals(0, store.queryCount(appId));
        } finally {
            LogSendDispatcher.InstanceHolder.instance.listeners.remove(reporter);
            ReportConfigRegistry.configs.remove(appId);
        }
    }
}
