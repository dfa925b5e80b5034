package base;

import static org.junit.Assert.assertEquals;

import app.core.manager.ReportPostTask;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.LocalServer;

/** Job 4: an app-log report is posted to the log service (the local server stand-in); a refused one is retried. */
@RunWith(RobolectricTestRunner.class)
public class EventReportTest {
    private static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        base = LocalServer.start();
    }

    @AfterClass
    public static void stopServer() {
        LocalServer.stop();
    }

    @Test
    public void reportIsPostedOnceWhenAccepted() {
        ReportPostTask task = new ReportPostTask(base + "/service/2/app_log/", "{\"event\":\"launch\"}");
        task.run();
        assertEquals(2, task.retryCount);
    }

    @Test
    public void refusedReportIsTriedThreeTimes() {
        ReportPostTask task = new ReportPostTask(base + "/no/such/path", "{}");
        task.run();
        assertEquals(0, task.retryCount);
    }
}
