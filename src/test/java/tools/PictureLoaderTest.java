/*
 * Checks PictureLoaderFacade.loadBitmap against a local HttpServer on a free port. A first test
 * serves an 8×6 PNG and counts the requests. It checks that the bitmap arrives, that
 * PictureLoader's pathCache maps the URL to a file in the "ExampleBitmaps" external files
 * directory, and that a second load comes from that file with no new request. A second test
 * answers 404 and checks that only onError fires and that nothing is cached for the URL. Callbacks
 * are awaited by sleeping and idling the main looper in turns.
 */
package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.picture.PictureLoader;
import app.picture.PictureLoaderFacade;

@RunWith(RobolectricTestRunner.class)
public class PictureLoaderTest {
    private HttpServer server;

    @After
    public void stop() {
        // Stopping after each test frees the port even when an assert fails.
        server.stop(0);
    }

    @Test
    public void downloadsOnceSavesUnderExternalFilesAndServesTheCachedFile() throws Exception {
        // The 8-pixel width is checked later to tell that this exact image was decoded.
        BufferedImage image = new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        final byte[] body = png.toByteArray();
        // The request count shows whether the second load reached the network.
        final AtomicInteger requests = new AtomicInteger();
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/p.png", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String url = "http://localhost:" + server.getAddress().getPort() + "/p.png";
        Context context = RuntimeEnvironment.getApplication();

        AtomicReference<Bitmap> loaded = new AtomicReference<>();
        PictureLoaderFacade.Callback2 callback = new PictureLoaderFacade.Callback2() {
            // onSuccess stores the bitmap, which is what waitFor polls for.
            @Override public void onSuccess(String u, Bitmap bitmap) { loaded.set(bitmap); }
            // onError throws, so any reported error fails the test where it is delivered.
            @Override public void onError(String u, String error) { throw new AssertionError(error); }
        };
        PictureLoaderFacade.getShared().loadBitmap(context, url, callback);
        waitFor(loaded);
        assertEquals(8, loaded.get().getWidth());

        // pathCache maps the URL to the saved file's path.
        String path = PictureLoader.getShared().pathCache.get(url);
        assertNotNull(path);
        assertTrue(new File(path).getParentFile().equals(context.getExternalFilesDir("ExampleBitmaps")));

        // Clearing the bitmap makes waitFor wait for the second delivery rather than see the
        // first.
        loaded.set(null);
        PictureLoaderFacade.getShared().loadBitmap(context, url, callback);
        waitFor(loaded);
        // Still one request after two loads, so the second bitmap came from the saved file.
        assertEquals(1, requests.get());
    }

    @Test
    public void anErrorAnswerReachesTheCallerAsAnErrorAndIsNotCached() throws Exception {
        final byte[] body = "not found".getBytes("UTF-8");
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/missing.png", exchange -> {
            exchange.sendResponseHeaders(404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String url = "http://localhost:" + server.getAddress().getPort() + "/missing.png";

        final AtomicReference<String> error = new AtomicReference<>();
        final AtomicInteger successes = new AtomicInteger();
        PictureLoaderFacade.getShared().loadBitmap(RuntimeEnvironment.getApplication(), url, new PictureLoaderFacade.Callback2() {
            @Override public void onSuccess(String u, Bitmap bitmap) { successes.incrementAndGet(); }
            @Override public void onError(String u, String e) { error.set(e); }
        });
        // The loop polls for up to about five seconds and stops when either callback has fired.
        for (int i = 0; i < 200 && error.get() == null && successes.get() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, successes.get());
        assertNotNull(error.get());
        // A failed load leaves no path under its URL, so a retry would go back to the network.
        assertNull(PictureLoader.getShared().pathCache.get(url));
    }

    /**
     * The loop sleeps so the background download can finish, then idles the main looper so
     * callbacks posted to it run; it gives up after 200 rounds of 25 ms.
     */
    private static void waitFor(AtomicReference<Bitmap> ref) throws InterruptedException {
        for (int i = 0; i < 200 && ref.get() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no bitmap delivered", ref.get());
    }
}
