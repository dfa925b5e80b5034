package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.kwad.sdk.api.KsPlaceholderAd;
import com.vimedia.ad.ADAgents.KSSplashActivity;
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
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ad.listener.SessionLogger;
import app.ad.listener.Registry2;
import app.ad.model.slot.SlotList;
import app.core.manager.CoreManager;
import app.core.manager.FeatureConfig;
import app.core.manager.SdkManagerHub;
import app.data.resource.Resource;
import app.support.startup.StartupInstaller;
import com.vellafen.api.biz.ad.entity.ad.AdStatus;
import com.vellafen.apiimpl.ad.AdSession;

/**
 * From the start: the launcher's agreement starts the SDK (SdkManagerHub.initSdk), whose stored ad config reaches the
 * ad positions through KineticSdk's config listener; the facade the start installs then loads a position of it
 * through the mediation layer and the network shows its placeholder ad.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAdConfigTest {
    private FragmentActivity activity;
    private File prefs;
    private boolean initializedBefore;
    private boolean coreStartedBefore;
    private ADConfig configBefore;
    private Resource<SlotList> slotsBefore;

    @Before
    public void launcherStartsTheSdk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CoreManager core = CoreManager.instance();
        // The SDK's native core stores the ad config it downloads in the core's files; here it holds one from a
        // run before (positions of the network whose SDK stand-in shows ads).
        prefs = new File(core.application.getFilesDir(), "VigamePrefs.xml");
        prefs.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(prefs)) {
            out.write("<prefs><ConfigAD2>&lt;ad&gt;"
                    + "&lt;adposition name=\"start_splash\" type=\"splash\" platform=\"kuaishou\" position=\"start_splash\"/&gt;"
                    + "&lt;adposition name=\"start_plaque\" type=\"plaque\" platform=\"kuaishou\" position=\"start_plaque\"/&gt;"
                    + "&lt;adposition name=\"start_video\" type=\"video\" platform=\"kuaishou\" position=\"start_video\"/&gt;"
                    + "&lt;adposition name=\"start_feed\" type=\"yuans\" platform=\"kuaishou\" position=\"start_feed\"/&gt;"
                    + "&lt;/ad&gt;</ConfigAD2></prefs>");
        }
        // App.onCreate ran the start's initializers once for this JVM's first application; a new process runs them
        // for its own.
        StartupInstaller.INSTANCE.getInitialized().clear();
        StartupInstaller.install(app);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        initializedBefore = SdkManagerHub.sdkInitialized;
        coreStartedBefore = core.hasSplash;
        configBefore = core.adConfig;
        slotsBefore = Registry2.holder.INSTANCE.get().handlers.getValue();
        SdkManagerHub.sdkInitialized = false;
        core.hasSplash = false;

        SdkManagerHub.initSdk(app, new FeatureConfig(new FeatureConfig.SwitchFlags(), null));
        for (int i = 0; i < 300 && Registry2.holder.INSTANCE.get().handlers.getValue() == slotsBefore; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @After
    public void restore() {
        prefs.delete();
        SdkManagerHub.sdkInitialized = initializedBefore;
        CoreManager.instance().hasSplash = coreStartedBefore;
        CoreManager.instance().adConfig = configBefore;
        Registry2.holder.INSTANCE.get().handlers.setValue(slotsBefore);
    }

    private static View close(android.app.Activity on) {
        return on.getWindow().getDecorView().findViewWithTag(KsPlaceholderAd.CLOSE_TAG);
    }

    private static void tapAd(View close) {
        ((ViewGroup) close.getParent()).getChildAt(0).performClick();
    }

    private AdSession show(String position, List<AdStatus> heard) {
        AdSession session = (AdSession) SessionLogger.Companion.getInstance()
                .loadActivityAd(position, activity, activity, result -> heard.add(result.status));
        ShadowLooper.idleMainLooper();
        assertTrue(heard.toString(), heard.contains(AdStatus.SHOW_SUCCESS));
        return session;
    }

    @Test
    public void storedConfigsPositionsLoadAndShowTheirAds() {
        assertNotNull("the stored config reaches the ad positions", Registry2.holder.INSTANCE.get().findHandler("start_plaque"));

        // splash: the network's splash screen opens, and its skip ends it
        show("start_splash", new ArrayList<>());
        Intent started = shadowOf(activity).getNextStartedActivity();
        KSSplashActivity splash = Robolectric.buildActivity(KSSplashActivity.class, started).setup().get();
        close(splash).performClick();
        assertTrue(splash.isFinishing());

        // plaque: the placeholder covers the screen until its close control is tapped
        show("start_plaque", new ArrayList<>());
        tapAd(close(activity));
        close(activity).performClick();
        assertNull(close(activity));

        // reward video: closed after playing, it grants its reward
        AdSession video = show("start_video", new ArrayList<>());
        ShadowLooper.idleMainLooper(KsPlaceholderAd.PLAY_MILLIS, TimeUnit.MILLISECONDS);
        close(activity).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(1, video.getTask().getCurrentAd().getAdParam().getRewardStatus());

        // feed: the ad shows in the list's cell
        FrameLayout cell = new FrameLayout(activity);
        activity.setContentView(cell);
        List<AdStatus> feed = new ArrayList<>();
        SessionLogger.Companion.getInstance().loadBannerAd("start_feed", cell, activity, result -> feed.add(result.status));
        ShadowLooper.idleMainLooper();
        assertTrue(feed.toString(), feed.contains(AdStatus.SHOW_SUCCESS));
        assertNotNull(cell.findViewWithTag(KsPlaceholderAd.CLOSE_TAG));
    }
}
