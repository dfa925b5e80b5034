/*
 * Two end-to-end download tests against the local server, with this test instance registered on
 * the default EventBus to collect every DownloadEvent. The first enqueues DownWorker through
 * WorkManager with the input keys it reads. The second goes through DownloadManager2 after
 * HostWork has replaced the WorkManager instance. Both poll until an event with code 2 arrives,
 * idling the Robolectric main looper between sleeps, and then check the event sequence and the
 * file on disk.
 */
package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import app.download.DownloadEvent;
import com.vimedia.core.common.download.DownWorker;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.LocalServer;
import app.download.DownloadManager2;
import start.StartProgram;

/** Job 5: a download runs as work, reports start, progress and the finished file, and saves the bytes. */
@RunWith(RobolectricTestRunner.class)
public class DownloadWorkTest {
    /**
     * Copy-on-write because events may be added from another thread while the test thread iterates
     * over them in finished().
     */
    public final List<DownloadEvent> events = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onEvent(DownloadEvent event) {
        events.add(event);
    }

    /**
     * The default bus is process-wide, so the subscriber is unregistered after each test. EventBus
     * refuses a second registration of a subscriber that is still registered.
     */
    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void downloadWorkSavesTheFileAndReportsEachStage() throws Exception {
        String url = LocalServer.start() + "/page/agreement.html";
        Context context = RuntimeEnvironment.getApplication();
        // Another test class may have set WorkManager up in this same sandbox.
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        // The single-thread executor runs the worker off the test thread, which is why the loop
        // below has to keep polling.
        WorkManager.initialize(context, new Configuration.Builder()
                .setExecutor(Executors.newSingleThreadExecutor()).build());
        EventBus.getDefault().register(this);

        // The path has no suffix; the saved file is expected at this path with .html appended.
        File dir = new File(context.getCacheDir(), "download/apk/agreement");
        dir.getParentFile().mkdirs();
        HashMap<String, Object> params = new HashMap<>();
        params.put("url", url);
        params.put("path", dir.getPath());
        // downloadId must come back as the id on every event. It is stored as a long because each
        // event's id is compared with 7L.
        params.put("downloadId", 7L);
        params.put("isNotify", false);
        params.put("isAutoInstall", false);
        params.put("title", "agreement");
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(DownWorker.class)
                .setInputData(new Data.Builder().putAll(params).build()).build();
        WorkManager.getInstance(context).enqueue(request);

        // A 20-second cap, so a stuck download fails the assertion instead of hanging the run.
        long deadline = System.currentTimeMillis() + 20000;
        while (!finished() && System.currentTimeMillis() < deadline) {
            // Idling the main looper runs whatever the download has posted to the main thread
            // while the test thread waits.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("finished event", finished());
        // The first event carries code 0, the start stage. Code 2, checked by finished(), marks
        // the end.
        assertEquals(0, events.get(0).code);
        File saved = new File(dir.getPath() + ".html");
        // The last event's message holds the path of the saved file.
        assertEquals(saved.getPath(), events.get(events.size() - 1).message);
        assertTrue(new String(Files.readAllBytes(saved.toPath()), "UTF-8").contains("<h1>"));
        for (DownloadEvent e : events) assertEquals(7L, e.id);
    }

    @Test
    public void startedDownloadWritesItsFileUnderItsName() throws Exception {
        String url = LocalServer.start() + "/appCfg/v31"; // no suffix: the file keeps the name it is given
        Application app = RuntimeEnvironment.getApplication();
        // Must run before the download starts. The matching stop() call sits in finally, so it
        // runs even when an assertion fails.
        HostWork.start(app);
        try {
            StartProgram.reportNetwork(app);
            EventBus.getDefault().register(this);
            DownloadManager2.DownloadTask task = new DownloadManager2.DownloadTask(url);
            // nanoTime makes the name unique, so a file left over from an earlier run cannot
            // satisfy the checks.
            task.fileName = "config-" + System.nanoTime();
            DownloadManager2.getInstance(app).startDownload(task);

            long deadline = System.currentTimeMillis() + 20000;
            while (!finished() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertTrue("finished event", finished());
            File saved = new File(events.get(events.size() - 1).message);
            // The saved name equals the task's fileName exactly, with no suffix added.
            assertEquals(task.fileName, saved.getName());
            assertTrue(saved.isFile());
            assertTrue(new String(Files.readAllBytes(saved.toPath()), "UTF-8").contains("winMsg"));
        } finally {
            HostWork.stop();
        }
    }

    /**
     * True once any collected event has code 2. Both polling loops use it as their stop condition.
     */
    private boolean finished() {
        for (DownloadEvent e : events) if (e.code == 2) return true;
        return false;
    }
}
