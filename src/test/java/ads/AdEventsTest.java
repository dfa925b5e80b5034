/*
 * Checks, against a stored ad config on the main screen, what reaches the caller after an ad is
 * shown. Setup writes the config into a prefs file and reruns the startup steps. It forces the SDK
 * to start again and waits until the slot registry holds a new value. It then routes activity
 * resumes to the SDK and builds MainActivity. Each test shows an ad by position and collects every
 * AdStatus its callback hears. It then drives the ad's views through the main looper and checks
 * the statuses and the leftover fragments. Teardown puts back every shared singleton field the
 * setup changed.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsPlaceholderAd;
import com.vimedia.ad.nat.NativeMsgView;
import com.vimedia.core.kinetic.config.ADConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ad.manager.nativead.AdStrategyRegistry;
import app.ad.listener.Registry2;
import app.ad.listener.SessionLogger;
import app.ad.model.slot.SlotList;
import app.ad.show.AdLoader;
import app.core.manager.CoreManager;
import app.core.manager.FeatureConfig;
import app.core.manager.SdkManagerHub;
import app.data.resource.Resource;
import app.main2.MainActivity;
import app.support.startup.StartupInstaller;
import com.vellafen.api.biz.ad.AdActivity;
import com.vellafen.api.biz.ad.entity.ad.AdStatus;
import kotlin.Unit;
import net.ksandroidtyb.fgfctsspeed.cmx.R;

/**
 * From the start with an ad config stored where the SDK's core keeps it, on the main screen: what the ad does after
 * it is shown (reward, click, close) reaches the caller of showAd and of the ad page, and a msg ad takes its place.
 */
@RunWith(RobolectricTestRunner.class)
public class AdEventsTest {
    /**
     * The screen every test shows its ads on; it is built last in setup, after the SDK has started
     * and the resume callbacks are registered.
     */
    private MainActivity main;
    private File prefs;
    /**
     * These fields hold the shared SDK state as it was before setup changed it, so restore can put
     * it back for later tests.
     */
    private boolean initializedBefore;
    private boolean coreStartedBefore;
    private ADConfig configBefore;
    private Resource<SlotList> slotsBefore;
    private HashMap<Integer, AdStrategyRegistry.AdEventListener> listenersBefore;
    private Activity foregroundBefore;

    @Before
    public void startWithStoredConfig() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CoreManager core = CoreManager.instance();
        // The config file is written before the SDK starts so that its start reads it; restore
        // deletes it again.
        prefs = new File(core.application.getFilesDir(), "VigamePrefs.xml");
        prefs.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(prefs)) {
            // The ad config sits as escaped text inside the ConfigAD2 entry, so its own tags are
            // written with &lt; and &gt;. The four positions are used by the tests below;
            // pangle_msg carries the width 300, height 150, x 10 and y 40 that
            // pangleMsgAdShowsAtItsPlace checks.
            out.write("<prefs><ConfigAD2>&lt;ad&gt;"
                    + "&lt;adposition name=\"pangle_video\" type=\"video\" platform=\"headline\" position=\"pangle_video\"/&gt;"
                    + "&lt;adposition name=\"ks_plaque\" type=\"plaque\" platform=\"kuaishou\" position=\"ks_plaque\"/&gt;"
                    + "&lt;adposition name=\"pangle_msg\" type=\"msg\" platform=\"headline\" position=\"pangle_msg\""
                    + " openType=\"msg\" width=\"300\" height=\"150\" x=\"10\" y=\"40\"/&gt;"
                    + "&lt;adposition name=\"gdt_video\" type=\"video\" platform=\"gdt\" position=\"gdt_video\"/&gt;"
                    + "&lt;/ad&gt;</ConfigAD2></prefs>");
        }
        // Clearing the set of initialized steps makes install run every step again for this test's
        // application instead of skipping the ones marked done.
        StartupInstaller.INSTANCE.getInitialized().clear();
        StartupInstaller.install(app);

        initializedBefore = SdkManagerHub.sdkInitialized;
        coreStartedBefore = core.hasSplash;
        configBefore = core.adConfig;
        slotsBefore = Registry2.holder.INSTANCE.get().handlers.getValue();
        // A copy, since restore clears the shared map and refills it from this snapshot.
        listenersBefore = new HashMap<>(AdStrategyRegistry.getSharedInstance().listenersById);
        // Both flags are reset so that initSdk runs as on a first start and loads the stored
        // config.
        SdkManagerHub.sdkInitialized = false;
        core.hasSplash = false;
        SdkManagerHub.initSdk(app, new FeatureConfig(new FeatureConfig.SwitchFlags(), null));
        // Polls up to 300 times, idling the main looper and sleeping 10 ms each time, so it waits
        // about 3 s at most. It stops once the registry's handlers value is a different object
        // than before, which is a reference comparison. If the value never changes, the loop
        // simply ends and the tests run anyway.
        for (int i = 0; i < 300 && Registry2.holder.INSTANCE.get().handlers.getValue() == slotsBefore; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Saved only now, after the SDK start and before MainActivity resumes, because the resume
        // below passes the new screen to the SDK.
        foregroundBefore = core.foregroundActivity;
        // the SDK hears each resumed activity through the callbacks its start registered (once a process)
        app.registerActivityLifecycleCallbacks(sdkCallbacks);
        // setup drives create, start and resume, so sdkCallbacks hands this activity to
        // dispatchActivityResume.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Only the resume event is forwarded; every other lifecycle event is a no-op.
     */
    private final Application.ActivityLifecycleCallbacks sdkCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityResumed(Activity activity) { SdkManagerHub.dispatchActivityResume(activity); }
        @Override public void onActivityCreated(Activity activity, Bundle state) { }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    };

    @After
    public void restore() {
        // Every shared field the setup changed is put back. The lifecycle callbacks are
        // unregistered so the next test's registration does not add a second one.
        prefs.delete();
        SdkManagerHub.sdkInitialized = initializedBefore;
        CoreManager.instance().hasSplash = coreStartedBefore;
        CoreManager.instance().adConfig = configBefore;
        CoreManager.instance().foregroundActivity = foregroundBefore;
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(sdkCallbacks);
        Registry2.holder.INSTANCE.get().handlers.setValue(slotsBefore);
        // Clearing before putAll drops the listeners added during the test while keeping the ones
        // from before it.
        AdStrategyRegistry.getSharedInstance().listenersById.clear();
        AdStrategyRegistry.getSharedInstance().listenersById.putAll(listenersBefore);
    }

    /** The Pangle placeholder's close control, once the ad covers the screen. */
    private View pangleCloseOnceShown() {
        // Up to 50 rounds of 100 ms of looper time, so about 5 s in all. Each round searches the
        // content descriptions for "close" and returns the first match. When nothing is found it
        // throws, which fails the calling test.
        for (int i = 0; i < 50; i++) {
            ArrayList<View> found = new ArrayList<>();
            main.getWindow().getDecorView().findViewsWithText(found, "close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            if (!found.isEmpty()) {
                return found.get(0);
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        throw new AssertionError("the reward video never showed");
    }

    /**
     * The ad shows on main's fragment manager, which is where the tests later check that no
     * loading dialog is left. The list is returned while it is still live, so statuses that arrive
     * during later looper idling still land in it. The lambda returns Unit because the callback is
     * a Kotlin function.
     */
    private List<AdStatus> showAd(String position) {
        List<AdStatus> heard = new ArrayList<>();
        AdLoader.INSTANCE.showAd(position, main.getSupportFragmentManager(), status -> {
            heard.add(status);
            return Unit.INSTANCE;
        });
        ShadowLooper.idleMainLooper();
        return heard;
    }

    /**
     * Returns a view of the last n entries, or of the whole list if it is shorter. For example,
     * with 5 statuses and n = 2 it returns indexes 3 and 4.
     */
    private static List<AdStatus> tail(List<AdStatus> heard, int n) {
        return heard.subList(Math.max(0, heard.size() - n), heard.size());
    }

    @Test
    public void rewardVideoPlayedToItsEndReportsRewardThenClose() {
        List<AdStatus> heard = showAd("pangle_video");
        View close = pangleCloseOnceShown();
        // Six seconds of looper time let the video play to its end before the close control is
        // clicked.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        close.performClick();
        ShadowLooper.idleMainLooper();

        // The status list is used as the assertion message so a failure shows every status heard.
        assertEquals(heard.toString(), Arrays.asList(AdStatus.REWARD, AdStatus.CLOSE), tail(heard, 2));
        // its showing is heard once
        assertEquals(heard.toString(), 1, Collections.frequency(heard, AdStatus.LOAD_END));
        // the loading dialog is gone with the ad
        assertEquals(0, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void rewardVideoClosedEarlyReportsCloseWithoutReward() {
        List<AdStatus> heard = showAd("pangle_video");
        pangleCloseOnceShown().performClick();
        // Close is clicked at once; the 6 s of idling afterwards gives any late reward time to
        // arrive, so its absence is meaningful.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);

        assertEquals(AdStatus.CLOSE, heard.get(heard.size() - 1));
        assertFalse(heard.toString(), heard.contains(AdStatus.REWARD));
        assertEquals(0, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void plaqueOnTheAdPageReportsItsClickAndItsCloseEndsThePage() {
        List<AdStatus> heard = new ArrayList<>();
        // Loading the plaque position with main as the context starts the ad page through an
        // intent. Robolectric does not launch it, so the test builds AdActivity from that intent
        // itself.
        app.ad.load.AdLoader.INSTANCE.loadById(main, "ks_plaque", heard::add);
        Intent started = shadowOf(main).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(AdActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        // The close control is found by the placeholder's tag; a null here means the ad never
        // reached the page.
        View close = page.getWindow().getDecorView().findViewWithTag(KsPlaceholderAd.CLOSE_TAG);
        assertNotNull(heard.toString(), close);

        ((ViewGroup) close.getParent()).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(AdStatus.CLICK, heard.get(heard.size() - 1));
        assertFalse(page.isFinishing());

        close.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(AdStatus.CLOSE, heard.get(heard.size() - 1));
        assertTrue(page.isFinishing());
    }

    @Test
    public void pangleMsgAdShowsAtItsPlace() {
        FrameLayout cell = new FrameLayout(main);
        // A bare FrameLayout replaces the content, so the msg view found afterwards can only come
        // from the ad load.
        main.setContentView(cell);
        List<AdStatus> heard = new ArrayList<>();
        // main serves as the lifecycle owner; only each result's status is kept.
        SessionLogger.Companion.getInstance().loadBannerAd("pangle_msg", cell, main, result -> heard.add(result.status));
        ShadowLooper.idleMainLooper();

        assertTrue(heard.toString(), heard.contains(AdStatus.SHOW_SUCCESS));
        // The msg view is searched in the whole decor view. Its layout params must carry the
        // config's size and its x and y as the left and top margins.
        View msg = main.getWindow().getDecorView().findViewById(R.id.dn_id_msg_Bottom);
        assertTrue(msg instanceof NativeMsgView);
        FrameLayout.LayoutParams place = (FrameLayout.LayoutParams) msg.getLayoutParams();
        assertEquals(Arrays.asList(300, 150, 10, 40), Arrays.asList(place.width, place.height, place.leftMargin, place.topMargin));
    }

    @Test
    public void positionTheConfigLacksReportsAnError() {
        // An unknown position must give exactly one ERROR and leave no loading dialog behind.
        List<AdStatus> heard = showAd("no_such_position");

        assertEquals(Arrays.asList(AdStatus.ERROR), heard);
        assertEquals(0, main.getSupportFragmentManager().getFragments().size());
    }
}
