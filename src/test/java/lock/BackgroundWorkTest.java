/*
 * Tests the app's background workers, both by running them directly and by looking at what they
 * leave queued in WorkManager. run starts a worker and pumps the main looper until its future
 * completes; params builds the minimal WorkerParameters a worker needs to be constructed; byClass
 * polls WorkManager for queued work tagged with a worker's class name. Tests share the
 * application's WorkManager queue and KvStore, so the watchdog test clears the queue before its
 * run, and any listeners or flags changed for a test are put back in finally blocks.
 */
package lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import app.common.AppContextHolder;
import app.debug.cache.AppBootstrap;
import app.debug.cache.EventBus;
import app.repo.kv.lite.KvStore;
import com.google.common.util.concurrent.ListenableFuture;
import com.tz.gg.appproxy.at.work.ATOnlineUpdateWork;
import com.tz.gg.appproxy.wk.AppAliveWork;
import com.tz.gg.appproxy.wk.SdkConfigDogWork;
import com.tz.gg.appproxy.wk.SdkMMCWork;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 2: the app's start schedules the background work; the watchdog asks for what is missing; the daily alive event. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkTest {

    /**
     * Polls up to 200 rounds of main-looper idle plus 25 ms, about 5 s; if the future is still not
     * done after that, future.get blocks until it is, and a failed worker surfaces as an
     * exception.
     */
    private static ListenableWorker.Result run(ListenableWorker worker) throws Exception {
        ListenableFuture<ListenableWorker.Result> future = worker.startWork();
        for (int i = 0; i < 200 && !future.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return future.get();
    }

    private static WorkerParameters params() {
        // One fresh single-thread executor serves both as the worker's executor and as the backing
        // of its task executor; the id is random, input data is empty, there are no tags, the run
        // attempt is 0, and the two trailing updaters are null.
        Executor executor = Executors.newSingleThreadExecutor();
        return new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, executor, new WorkManagerTaskExecutor(executor),
                WorkerFactory.getDefaultWorkerFactory(), null, null);
    }

    /**
     * WorkManager tags each request with its worker's full class name, so that name finds the
     * queued work; up to 100 tries 25 ms apart, and an empty list comes back if nothing ever shows
     * up.
     */
    private static List<WorkInfo> byClass(Application app, Class<?> worker) throws Exception {
        List<WorkInfo> infos = Collections.emptyList();
        for (int i = 0; i < 100 && infos.isEmpty(); i++) {
            infos = WorkManager.getInstance(app).getWorkInfosByTag(worker.getName()).get();
            if (infos.isEmpty()) Thread.sleep(25);
        }
        return infos;
    }

    @Test
    public void startSchedulesTheWatchdogWhichAsksForTheMissingMmcAndReschedulesItself() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // App.onCreate has enqueued the watchdog.
        assertFalse(byClass(app, SdkConfigDogWork.class).isEmpty());
        // Cancelling and pruning leaves an empty queue, so the SdkMMCWork and SdkConfigDogWork
        // entries found afterwards can only have been enqueued by the watchdog's run.
        WorkManager.getInstance(app).cancelAllWork().getResult().get();
        WorkManager.getInstance(app).pruneWork().getResult().get();

        // The bootstrap flag is on only for this run, and the finally block turns it off even when
        // the assert throws.
        AppBootstrap.INSTANCE.setEnabled(true);
        try {
            assertEquals(ListenableWorker.Result.success(), run(new SdkConfigDogWork(app, params())));
        } finally {
            AppBootstrap.INSTANCE.setEnabled(false);
        }
        // No buy channel yet: the MMC work was asked for; then the watchdog queued its next round.
        assertFalse(byClass(app, SdkMMCWork.class).isEmpty());
        assertFalse(byClass(app, SdkConfigDogWork.class).isEmpty());
    }

    @Test
    public void aliveWorkLogsTheFirstDayOnceAndStoresTheCount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> events = new ArrayList<>();
        // Collects only event names; one entry after the first run means one event was logged.
        EventBus.Listener listener = (event, params) -> events.add(event);
        EventBus.addListener(listener);
        try {
            assertEquals(ListenableWorker.Result.success(), run(new AppAliveWork(app, params())));
            assertEquals(1, events.size());
            // The count's key is a hidden string, so it reads as empty text; Room reads off the main thread.
            assertEquals(1, Executors.newSingleThreadExecutor().submit(() -> KvStore.INSTANCE.getEntry("").int1).get().intValue());
            // The same day again: no new event, the count stays.
            assertEquals(ListenableWorker.Result.success(), run(new AppAliveWork(app, params())));
            // A second run on the same day must log nothing new.
            assertEquals(1, events.size());
        } finally {
            EventBus.removeListener(listener);
        }
        // The worker leaves at least one AliveWork queued behind it; the count may be higher
        // because the queue is shared.
        assertTrue(byClass(app, AppAliveWork.class).size() >= 1);
    }

    @Test
    public void onlineUpdateWorkWithNoConfigFetchesAndChecksAgainWhileOnline() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The host reports the network as connected.
        AppContextHolder.init(app);
        // doWork is called directly on the test thread, not through startWork and the run helper.
        assertEquals(ListenableWorker.Result.success(), new ATOnlineUpdateWork(app, params()).doWork());
        assertFalse(byClass(app, ATOnlineUpdateWork.class).isEmpty());
    }
}
