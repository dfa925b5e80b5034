package rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import app.work.UpdateWorkScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/** Job 10: the connectivity probe runs as work, records whether its host answers and schedules its next run. */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityProbeTest {

    @Test
    public void probeRecordsTheAnswerAndReschedulesItself() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Another test class may have set WorkManager up in this same sandbox.
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        WorkManager.initialize(context, new Configuration.Builder()
                .setExecutor(Executors.newSingleThreadExecutor()).build());
        // The probe's host name is hidden text, which reads as empty here: the local machine.
        boolean reachable;
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("", 80), 2000);
            reachable = true;
        } catch (Exception e) {
            reachable = false;
        }
        UpdateWorkScheduler.enabled = !reachable;

        UpdateWorkScheduler.schedule(0);
        WorkManager workManager = WorkManager.getInstance(context);
        long end = System.currentTimeMillis() + 15000;
        while (UpdateWorkScheduler.enabled != reachable && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(reachable, UpdateWorkScheduler.enabled);

        // The next probe waits in the queue.
        boolean queued = false;
        for (int i = 0; i < 100 && !queued; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<WorkInfo> infos = workManager.getWorkInfosByTag("com.mc.cpyr.lib_common.http.NetworkUpdate").get();
            for (WorkInfo info : infos) {
                queued |= info.getState() == WorkInfo.State.ENQUEUED;
            }
            Thread.sleep(50);
        }
        assertTrue(queued);

        // A probe that could not connect tries again after the short wait only.
        if (!reachable) {
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            final List<String> waiting = new ArrayList<>();
            for (WorkInfo info : workManager.getWorkInfosByTag("com.mc.cpyr.lib_common.http.NetworkUpdate").get()) {
                if (info.getState() == WorkInfo.State.ENQUEUED) {
                    waiting.add(info.getId().toString());
                }
            }
            assertEquals(1, waiting.size());
            long delay = Executors.newSingleThreadExecutor().submit(() -> WorkManagerImpl.getInstance(context)
                    .getWorkDatabase().workSpecDao().getWorkSpec(waiting.get(0)).initialDelay).get();
            assertEquals(1500 * 1000L, delay);
        }
    }
}
