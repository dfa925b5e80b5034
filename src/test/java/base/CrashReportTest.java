/*
 * Tests crash reporting end to end against a loopback HTTP server started before each test. It
 * covers a caught exception reported directly, an uncaught one routed through the default handler
 * chain after the content SDK's init, and a stored crash that is removed only once a post is
 * accepted. Tests reach the server through the app.server system property or a direct URL. The
 * handler queues each "/crash" request as its path, a space and its body, and the tests split
 * these apart again. tearDown stops the server and restores app.server from previousServer.
 */
package base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.crash.CoreExceptionReporter;
import app.crash.CrashEnv;
import app.crash.log.CrashLogger;
import app.crash.monitor.SdkInitializer;
import app.init2.InitFlags;
import app.init2.InitHelper;
import app.crash.entity.CrashData;
import app.crash.event.CrashEvent;
import app.crash.monitor.CrashMonitor;
import app.sync.fetch.ReportDispatcher;

import com.apm.insight.CrashType;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.LocalServer;

/** Job 1: a caught exception is collected with its context, stored, and posted to the crash service. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {
    /**
     * Bounded at four entries: add throws once four requests sit unpolled, and no test here
     * receives more than two.
     */
    private final BlockingQueue<String> received = new ArrayBlockingQueue<>(4);
    private HttpServer server;
    private String base;
    /**
     * Status code the handler replies with; the retry test flips it between 500 and 200 to make
     * the service refuse and then accept a post.
     */
    private int status = 200;
    /**
     * Read when JUnit creates the instance for each test, so tearDown restores the value
     * app.server had before that test; the uncaught-exception test overwrites it with the local
     * server's address.
     */
    private String previousServer = System.getProperty("app.server");

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CrashEnv.init(app, app);
        // Port 0 lets the system pick a free port on the loopback address, read back into base
        // below; backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("/crash")) {
                // Only paths ending in "/crash" are queued, so other requests are answered but not
                // recorded.
                received.add(path + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
            // A length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
        if (previousServer == null) {
            System.clearProperty("app.server");
        } else {
            System.setProperty("app.server", previousServer);
        }
    }

    @Test
    public void reportedExceptionReachesCrashService() throws Exception {
        System.setProperty("app.server", base);
        CoreExceptionReporter.report(new IllegalStateException("boom"), "NPTH_CATCH");
        // The request arrives from another thread, so the test waits up to ten seconds; a null
        // result means nothing arrived.
        String request = received.poll(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertTrue(request.startsWith("/monitor/collect/c/crash "));
        // Everything after the first space is the JSON body the handler appended.
        JSONObject body = new JSONObject(request.substring(request.indexOf(' ') + 1));
        assertEquals("ensure", body.getString("event_type"));
        assertEquals("NPTH_CATCH", body.getString("ensure_type"));
        assertEquals("core_exception_monitor", body.getString("scene"));
        assertTrue(body.getString("data").contains("IllegalStateException: boom"));
        assertTrue(body.getString("unique_key").startsWith("android__"));
    }

    /**
     * The start installs the app's crash logger (AppInitCallback); the content SDK's start (DPInitProxy) sets the
     * crash monitor up in front of it. An uncaught exception is recorded with its context, reported, then handed on
     * through the crash logger (which ends the process: the test host's listener refuses the exit).
     */
    @Test
    public void uncaughtExceptionIsReportedWithItsContextThenPassedOn() throws Exception {
        String local = LocalServer.start();
        // Saves each global the test changes (default handler, the logger's next handler and three
        // init flags) so finally can put them back for other tests.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.UncaughtExceptionHandler loggerBefore = CrashLogger.defaultHandler;
        boolean monitorBefore = SdkInitializer.initialized, sdkBefore = InitHelper.initialized.get(), proxyBefore = InitFlags.initialized.get();
        Throwable[] passedOn = new Throwable[1];
        // Makes the crash logger's handler the process default before the SDK init runs.
        Thread.setDefaultUncaughtExceptionHandler(CrashLogger.CrashHandler.INSTANCE);
        // Replaces the handler the crash logger hands on to with one that records the throwable,
        // so the test can see what was passed on; the array lets the lambda write it.
        CrashLogger.defaultHandler = (t, e) -> passedOn[0] = e;
        // Clearing the three flags makes the init below run its set-up again even if an earlier
        // test already did.
        SdkInitializer.initialized = false;
        InitHelper.initialized.set(false);
        InitFlags.initialized.set(false);
        try {
            DPSdk.init(RuntimeEnvironment.getApplication(), new DPSdkConfig.Builder()
                    .partner("partner").secureKey("key").appId("app").needInitAppLog(false).build());
            System.setProperty("app.server", base);
            // An exception thrown out of run goes to the default handler chain on the worker
            // thread itself, before that thread ends.
            Thread thread = new Thread(() -> {
                throw new ArithmeticException("by zero");
            }, "worker-1");
            thread.start();
            // join returns only after the handler chain has run on the dying thread, so passedOn
            // is filled when the assertions run.
            thread.join();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
            CrashLogger.defaultHandler = loggerBefore;
            SdkInitializer.initialized = monitorBefore;
            InitHelper.initialized.set(sdkBefore);
            InitFlags.initialized.set(proxyBefore);
            // Makes tearDown set app.server to the local server's address instead of the value
            // from before the test.
            previousServer = local;
        }
        assertTrue(passedOn[0] instanceof ArithmeticException);
        String request = received.poll(10, TimeUnit.SECONDS);
        assertNotNull(request);
        JSONObject body = new JSONObject(request.substring(request.indexOf(' ') + 1));
        assertEquals("java", body.getString("event_type"));
        assertEquals("worker-1", body.getString("crash_thread_name"));
        // The body carries device context such as battery next to the stack trace.
        assertTrue(body.has("battery"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), body.getJSONObject("header").getString("package"));
        assertTrue(body.getString("data").contains("ArithmeticException: by zero"));
    }

    @Test
    public void retryableCrashStaysStoredUntilTheServiceTakesIt() throws Exception {
        // Frame 0 of a fresh Throwable's stack trace is this test method, used as the crash site.
        CrashData event = CrashEvent.createBase(new Throwable().getStackTrace()[0], "stack", "custom", "main", true, "");
        // Reporting fills in the event's header, as the next assertion checks.
        CrashMonitor.getInstance().report(CrashType.CUSTOM_JAVA, event);
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), event.getHeader().json.getString("package"));

        // With a 500 reply the dispatch counts as failed and the stored file must stay for a later
        // try.
        status = 500;
        ReportDispatcher.dispatch(base + "/crash", event);
        File kept = event.file;
        assertTrue(kept.exists());

        status = 200;
        ReportDispatcher.dispatch(base + "/crash", event);
        // The accepted second post removes the file; the handler recorded both posts, hence two
        // queued requests.
        assertFalse(kept.exists());
        assertEquals(2, received.size());
    }
}
