/*
 * Gets the downloader through the router and checks it against Robolectric's shadow of the system
 * download manager. The download finishes off the test thread, so each test polls: it sleeps,
 * drains the main looper, and then checks either the key-value store or the list of unhandled
 * errors, for a fixed number of rounds. stored() reads a key by blocking on the store's
 * asynchronous string read. The second test swaps RxJava's global error handler and resets it in
 * finally, so later tests keep the default handler.
 */
package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tz.gg.pipe.web.IDownloader;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import app.repo.kv.lite.KvStore;

/** The web pages' downloader service: queues a file with the system's download manager once per url. */
@RunWith(RobolectricTestRunner.class)
public class WebDownloaderTest {

    @Test
    public void queuesTheFileOnceAndKeepsItsDownloadIdUnderTheUrlsKey() throws Exception {
        IDownloader downloader = (IDownloader) ARouter.getInstance().build("/extsrv/downloader").navigation();
        String url = "http://localhost/files/app.apk?v=2";
        // The store key: the hidden prefix ("") and the url's hash in hex.
        String key = ":" + String.format("%08x", url.hashCode());
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(manager);

        downloader.download(url);
        // Polls up to 100 × 50 ms = 5 s until something is stored under the key. Idling the looper
        // each round runs any main-thread work the download posted.
        for (int i = 0; i < 100 && stored(key).isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Exactly one request was queued, and its uri is the url exactly as given.
        assertEquals(1, shadow.getRequestCount());
        assertEquals(Uri.parse(url), shadowOf(shadow.getRequest(0)).getUri());
        assertFalse(stored(key).isEmpty());

        downloader.download(url);
        // A repeat leaves nothing new to poll for, so a fixed 300 ms pause plus an idle gives a
        // second request the chance to be queued before the count is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a url already queued is not queued again", 1, shadow.getRequestCount());
    }

    @Test
    public void aUrlTheDownloadManagerRefusesEndsWithoutAnUnhandledError() throws Exception {
        IDownloader downloader = (IDownloader) ARouter.getInstance().build("/extsrv/downloader").navigation();
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.DOWNLOAD_SERVICE);
        List<Throwable> unhandled = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(unhandled::add);
        try {
            // a page's download link to data it holds itself: the download manager takes http and https alone
            downloader.download("blob:http://localhost/5e1c");
            // Stops as soon as an error reaches the handler; otherwise it waits up to 40 × 50 ms =
            // 2 s.
            for (int i = 0; i < 40 && unhandled.isEmpty(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The list's text is the failure message, so any error that escaped is shown in the
            // report.
            assertTrue(unhandled.toString(), unhandled.isEmpty());
            assertEquals(0, shadowOf(manager).getRequestCount());
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    private static String stored(String key) {
        // blockingGet waits for the asynchronous read, so the caller gets the value on the test
        // thread.
        return KvStore.INSTANCE.getRxDelegate().getStringAsync(key).blockingGet();
    }
}
