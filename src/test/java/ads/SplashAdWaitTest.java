/*
 * Runs splashAdFlow with a stub Resolver that reports only the splash_pos type as ready. It checks
 * three things: the wait ends early by cancelling its own job, AdPreloadManager's event is
 * reported once with loaded true and second 0, and the splash activity is started. Started
 * activities are read from the application's instrumentation through reflection, so starts left by
 * earlier tests are drained first.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ad.popup.callback.AdPreloadManager;
import ad.popup.callback.SplashAdFlowKt;
import android.app.Application;
import android.app.Instrumentation;
import app.base.component.AppHolder;
import org.robolectric.util.ReflectionHelpers;
import android.content.Intent;
import app.ad.listener.Resolver;
import app.ad.listener.SessionLogger;
import app.ad.model.AdResult;
import app.ad.model.slot.AdRequest;
import app.ads.view.host.ViewHost;
import app.ads.view.host.ViewHostCallback;
import app.bridge.ActivityRouter;
import app.data.resource.ResultCallback;
import app.debug.cache.EventBus;
import app.popup.scene.PopupSceneArgs;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.JobKt;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashAdWaitTest {

    static class ReadyAds implements Resolver {
        /**
         * Reports only the splash_pos type as present; requestAd sends no result and returns null.
         */
        @Override public boolean contains(String type) { return type.equals("splash_pos"); }
        @Override public ViewHostCallback requestAd(AdRequest item, ViewHost host, ResultCallback<AdResult<AdRequest>> callback) { return null; }
        @Override public boolean register(String type, ResultCallback<AdResult<AdRequest>> callback) { return true; }
        @Override public boolean accept2(boolean flag) { return flag; }
    }

    @After
    public void uninstall() {
        // Clears the stub from the shared SessionLogger so later tests start without it.
        SessionLogger.Companion.getInstance().value = null;
    }

    /** What the application's own instrumentation (that of its process start) recorded as started. */
    private static Intent nextStarted(Application app) {
        // Robolectric records started activities on the shadow of the instrumentation held by the
        // main thread; the application's base context reaches that thread through its mMainThread
        // field.
        Object thread = ReflectionHelpers.getField(app.getBaseContext(), "mMainThread");
        Instrumentation instrumentation = ReflectionHelpers.callInstanceMethod(thread, "getInstrumentation");
        // getNextStartedActivity returns one recorded intent and removes it, giving null once none
        // are left.
        return ReflectionHelpers.callInstanceMethod(shadowOf(instrumentation), "getNextStartedActivity");
    }

    @Test
    public void aReadyAdOpensTheSplashPageAndEndsTheWait() throws Exception {
        Application app = AppHolder.INSTANCE.getApp();
        ActivityRouter.release();
        // Pops every start recorded before this test so the later check sees only the splash page;
        // ActivityRouter.release is called before the drain.
        while (nextStarted(app) != null) {
            // what earlier tests started
        }
        SessionLogger.Companion.getInstance().value = new ReadyAds();
        List<Map<String, ?>> reports = new ArrayList<>();
        EventBus.Listener listener = (event, params) -> {
            if (event.equals(AdPreloadManager.EVENT)) reports.add(params);
        };
        EventBus.addListener(listener);
        long start = System.currentTimeMillis();
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> {
                // Publishes the blocking coroutine's job so the flow can cancel it once the ad is
                // ready; that cancellation comes out of runBlocking as the CancellationException
                // caught below.
                AdPreloadManager.activeJob = JobKt.getJob(scope.getCoroutineContext());
                return SplashAdFlowKt.splashAdFlow("splash_pos", new PopupSceneArgs(3, false), cont);
            });
        } catch (java.util.concurrent.CancellationException expected) {
            // the wait ends itself once the ad is there
        } finally {
            // Removed in finally so the listener never outlives the test, whether the flow returns
            // or is cancelled.
            EventBus.removeListener(listener);
        }
        // The five-second bound checks that the wait ended early, and the report's second value of
        // 0 agrees with that.
        assertTrue(System.currentTimeMillis() - start < 5000);
        assertEquals(1, reports.size());
        assertEquals(true, reports.get(0).get("loaded"));
        assertEquals(0, reports.get(0).get("second"));
        Intent started = nextStarted(app);
        assertNotNull(started);
        assertEquals(app.splash2.SplashActivity.class.getName(), started.getComponent().getClassName());
    }
}
