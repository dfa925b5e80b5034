package shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.AppContextHolder;
import app.common.SpHelper;
import app.init2.ActivateReporter;
import app.init2.ServerClock;

/** Job 11: the content SDK's server clock takes its saved offset; the activate report runs at most 3 times a day. */
@RunWith(RobolectricTestRunner.class)
public class ContentSdkClockTest {

    private final Thread.UncaughtExceptionHandler appHandler = Thread.getDefaultUncaughtExceptionHandler();

    /** The SDK's start puts its own crash handler in front of the app's; later tests in this JVM expect the app's. */
    @After
    public void restoreCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(appHandler);
    }

    @Test
    public void serverClockAddsTheSavedOffset() throws InterruptedException {
        // The SDK's init hands its context over first (InitHelper.init does this).
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        SpHelper.getInstance("dpsdk_time_diff", 0).prefs.edit().putLong("time_diff", 3_600_000L).commit();
        ServerClock clock = new ServerClock();
        for (int i = 0; i < 50 && clock.timeDiff == 0; i++) {
            Thread.sleep(20);
        }
        long offset = clock.getServerTime() - System.currentTimeMillis();
        assertTrue("offset " + offset, offset > 3_500_000L && offset <= 3_600_000L);
    }

    @Test
    public void activateReportStopsAfterThreeADayAndStartsAgainTheNextDay() {
        RuntimeEnvironment.getApplication();
        ActivateReporter reporter = new ActivateReporter(null, "news", "textlink", null);
        for (int i = 0; i < 3; i++) {
            reporter.reportActivate("feed");
        }
        long reportedAt = reporter.lastReportTime;
        reporter.lastReportTime = reportedAt - 1;
        reporter.reportActivate("feed");
        assertEquals("a fourth report on the same day is dropped", reportedAt - 1, reporter.lastReportTime);

        reporter.lastReportTime = System.currentTimeMillis() - 2 * 86_400_000L;
        reporter.reportActivate("feed");
        assertEquals(1, reporter.attemptCount);
        assertTrue(reporter.lastReportTime >= reportedAt);
    }
}
