/*
 * Three tests over the online config path, each starting the local server. The first resolves and
 * starts the launcher activity and checks that OlCfgUpdateWork was enqueued. It then cancels that
 * work, runs a fresh worker by hand and polls until a new session arrives and the news cache
 * switches to the weather key. The second stores an empty ConfigPayload and checks that news
 * refresh callbacks report false. The third starts HostWork, reports the network and waits for the
 * enqueued update to succeed.
 */
package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.config.online.ConfigPayload;
import app.config.online.SessionManager;
import app.data.resource.Resource;
import app.news.manager.NewsCacheManager;
import app.ui.page.ConfigStore;
import com.tz.gg.appproxy.wk.OlCfgUpdateWork;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.LocalServer;
import start.StartProgram;
import java.time.Duration;

/**
 * Job 2 from the start: the launcher activity's resume reaches the app's activity callbacks, which ask for the online
 * config update work; the work fetches appCfg from the server stand-in and the session is handed to the parts.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineConfigAtStartTest {

    @Test
    public void launcherResumeFetchesTheOnlineConfig() throws Exception {
        SpKvSnapshot kv = new SpKvSnapshot();
        LocalServer.start();
        // no content setting yet, as a fresh process finds it
        ConfigStore.Companion.getInstance().getListeners().setValue(new Resource<>(1, "", null));
        NewsCacheManager news = NewsCacheManager.Companion.getInstance();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The launcher class is found by resolving a MAIN/LAUNCHER intent restricted to this
        // package and taking the first match, so the test follows whichever activity the manifest
        // declares.
        String launcher = app.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name;
        // setup drives the activity through create, start and resume, which is where the update
        // work gets requested.
        Robolectric.buildActivity(Class.forName(launcher).asSubclass(android.app.Activity.class), intent).setup();

        WorkManager workManager = WorkManager.getInstance(app);
        // The work is tagged with the worker's class name; a non-empty list proves the resume
        // asked for it.
        assertFalse(workManager.getWorkInfosByTag(OlCfgUpdateWork.class.getName()).get().isEmpty());
        // Queued work is cancelled so that the only run is the direct one below, whose result the
        // test can await.
        workManager.cancelAllWork().getResult().get();

        // The session before the run; the wait below ends only once a different, non-null session
        // is current.
        Object earlier = SessionManager.currentSession();
        Executor executor = Executors.newSingleThreadExecutor();
        // Parameters built by hand: a random id, no input data or tags, attempt count 0, and one
        // single-thread executor behind both the background and task executors, so startWork can
        // be called outside WorkManager.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, executor, new WorkManagerTaskExecutor(executor),
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        // startWork returns a future; get blocks until the worker reports its result.
        ListenableWorker.Result result = new OlCfgUpdateWork(app, params).startWork().get();
        assertTrue(result instanceof ListenableWorker.Result.Success);
        // Up to 200 rounds of idling the main looper and sleeping 50 ms, about 10 seconds at most,
        // because the session is handed over asynchronously.
        for (int i = 0; i < 200 && (SessionManager.currentSession() == null || SessionManager.currentSession() == earlier); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(SessionManager.currentSession());
        assertNotSame(earlier, SessionManager.currentSession());
        assertTrue(SessionManager.currentSession().hasAnyConfig());
        // the config's content setting names the source the news cache refreshes from
        for (int i = 0; i < 200 && !"weather".equals(news.getKey()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("weather", news.getKey());
        assertEquals(10, news.getData().size());
        assertEquals(3, news.getMergedTabs().size());
        kv.restoreOnceStatusWritten();
    }
    /** A session whose config has no content setting: its news refresh finds no page and ends, and a later one runs. */
    @Test
    public void aSessionWithoutAContentSettingEndsItsNewsRefresh() throws Exception {
        LocalServer.start();
        // The current value is captured so the loop below can detect the replacement that storing
        // a session triggers.
        Object earlier = ConfigStore.Companion.getInstance().getListeners().getValue();
        SessionManager.storeSession(new ConfigPayload());
        // Same polling pattern with 25 ms sleeps, about 5 seconds at most.
        for (int i = 0; i < 200 && ConfigStore.Companion.getInstance().getListeners().getValue() == earlier; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertNotSame(earlier, ConfigStore.Companion.getInstance().getListeners().getValue());
        // the session's refresh hands its end to the callback registered last; one that threw would hand on nothing
        BlockingQueue<Boolean> ended = new ArrayBlockingQueue<>(2);
        NewsCacheManager.Companion.getInstance().register(ended::add);
        // poll waits up to 20 seconds; a null here would mean the callback never ran, while FALSE
        // is the end the refresh reports.
        assertEquals(Boolean.FALSE, ended.poll(20, TimeUnit.SECONDS));
        // A second registration checks that a later refresh still reports its end after the first
        // one finished.
        NewsCacheManager.Companion.getInstance().register(ended::add);
        assertEquals(Boolean.FALSE, ended.poll(20, TimeUnit.SECONDS));
    }

    @Test
    public void withTheNetworkReportedTheResumesUpdateRunsAsWork() throws Exception {
        SpKvSnapshot kv = new SpKvSnapshot();
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // HostWork.start is paired with HostWork.stop in the finally block.
        HostWork.start(app);
        try {
            // The network is reported before the activity starts, so the work requested at resume
            // can meet its network condition.
            StartProgram.reportNetwork(app);
            Intent intent = StartProgram.launcherIntent(app);
            Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Activity.class), intent).setup();
            boolean ran = false;
            // Up to 100 rounds, each advancing the main looper's clock by 200 ms and sleeping 50
            // ms, then checking every tagged work item for SUCCEEDED.
            for (int i = 0; i < 100 && !ran; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                Thread.sleep(50);
                for (WorkInfo work : WorkManager.getInstance(app).getWorkInfosByTag(OlCfgUpdateWork.class.getName()).get()) {
                    // |= keeps ran true once any work item succeeded, even if a later one in the
                    // list has not.
                    ran |= work.getState() == WorkInfo.State.SUCCEEDED;
                }
            }
            assertTrue("the update work asked at the resume waits on the network and then runs", ran);
        } finally {
            // Runs whether the wait passed or threw: state is restored first, then HostWork is
            // stopped.
            kv.restoreOnceStatusWritten();
            HostWork.stop();
        }
    }
}
