/*
 * Runs ReportTask against a local HTTP server. The session's data config, stored through
 * SessionManager, carries the report address in its responseMessage field, and the task sends the
 * delivery item's ids to that address as a query string. The set helper writes private fields by
 * reflection to fill in those values. A second test gives an address that is not a URL and checks
 * that the task stops with nothing reaching RxJava's global error handler.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.ads.config.AdDeliveryInfo;
import app.ads.config.AdResponse;
import app.ads.popup.ReportTask;
import app.config.online.ConfigPayload;
import app.config.online.SessionManager;
import com.sun.net.httpserver.HttpServer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A popup delivery is reported to the report address of the session's data config. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryReportTest {

    /**
     * Looks the field up on the object's own class only, so inherited fields are out of reach;
     * throws NoSuchFieldException when the name is absent.
     */
    private static void set(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    @Test
    public void deliveryGoesToTheSessionReportAddressWithItsIds() throws Exception {
        BlockingQueue<String> queries = new ArrayBlockingQueue<>(4);
        // Port 0 lets the system pick a free port, which is read back below to build the report
        // address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Each request's raw query goes into the queue, so the test thread can wait for it;
            // with a capacity of 4, add throws if more requests arrive before any is taken.
            queries.add(exchange.getRequestURI().getRawQuery());
            // A length of -1 sends the 200 with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            AdResponse data = new AdResponse();
            set(data, "responseMessage", "http://127.0.0.1:" + server.getAddress().getPort() + "/deliver");
            ConfigPayload session = new ConfigPayload();
            session.setDataCfg(data);
            SessionManager.storeSession(session);
            AdDeliveryInfo item = new AdDeliveryInfo();
            set(item, "dpId", "dp7");
            set(item, "taskId", "task9");

            // run() returns before the request has necessarily arrived, so the test waits on the
            // queue.
            new ReportTask(item).run();

            // Waits up to ten seconds for the report to arrive.
            String query = queries.poll(10, TimeUnit.SECONDS);
            // The parameter names are hidden strings (empty here); the values are the item's ids and the count.
            assertTrue(query, query.startsWith("=dp7&=1&="));
            // The task id is the last parameter of the query.
            assertTrue(query, query.endsWith("&=task9"));
            // A second, short poll checks that the delivery is reported once and not sent again.
            assertEquals(null, queries.poll(300, TimeUnit.MILLISECONDS));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aReportAddressThatIsNoUrlEndsTheTaskWithoutAnUnhandledError() throws Exception {
        List<Throwable> unhandled = new CopyOnWriteArrayList<>();
        // Errors that no subscriber handles go into this list, so the test can tell a failure the
        // task handled from one that leaked.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        try {
            AdResponse data = new AdResponse();
            set(data, "responseMessage", "report.example/deliver");
            ConfigPayload session = new ConfigPayload();
            session.setDataCfg(data);
            SessionManager.storeSession(session);
            ReportTask task = new ReportTask(new AdDeliveryInfo());

            task.run();

            // The task finishes off the test thread; checking its running flag every 50 ms for up
            // to 100 rounds gives it about five seconds to stop.
            for (int i = 0; i < 100 && task.getRunning().get(); i++) {
                Thread.sleep(50);
            }
            assertEquals(false, task.getRunning().get());
            assertEquals(0, unhandled.size());
        } finally {
            // Setting the handler back to null restores RxJava's default handling for later tests.
            RxJavaPlugins.setErrorHandler(null);
        }
    }
}
