/*
 * Drives placeholder ads of five configured positions through AdSession and asserts the sequence
 * of AdStatus values each reports. Setup runs ADManager.applicationOnCreate and installs a parsed
 * ADConfig on the CoreManager singleton; forgetConfig clears it after each test. show() opens a
 * position in a fresh FrameLayout, requires SHOW_SUCCESS among the heard statuses, then clears the
 * list, so later assertions see just what taps and time produce. close() and tapAd() locate the
 * ad's close control by KsPlaceholderAd.CLOSE_TAG and click it or its sibling.
 */
package adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsPlaceholderAd;
import com.vimedia.ad.ADAgents.KSSplashActivity;
import com.vimedia.ad.common.ADManager;
import com.vimedia.ad.common.ADParam;
import com.vimedia.core.kinetic.config.ADConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ad.manager.nativead.NativeAdManager;
import ad.kuaishou.listeners.KsFeedLoadListener;
import ad.view.newyear.NativeMsgData;
import ad.view.newyear.NativePlaqueView2;
import app.ad.model.slot.AdRequest;
import app.ad.model.slot.SlotEntry;
import app.ads.view.group.ViewGroupHost;
import app.core.manager.CoreManager;
import com.vellafen.api.biz.ad.entity.ad.AdStatus;
import com.vellafen.apiimpl.ad.AdSession;

/** Kuaishou ads from the app's ad config: a session loads the position through the mediation layer and opens the placeholder ad. */
@RunWith(RobolectricTestRunner.class)
public class KuaishouAdsTest {
    private Activity activity;
    /**
     * Shared by every show() call in a test and emptied by each one.
     */
    private final List<AdStatus> heard = new ArrayList<>();
    @Before
    public void appHandsItsAdConfig() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ADManager.getInstance().setActivity(activity);
        CoreManager.instance().foregroundActivity = activity;
        ADManager.getInstance().applicationOnCreate(activity.getApplication()); // as SdkManagerHub does at start
        // The msg position has openType plaque, so it opens as a NativePlaqueView2, as the last
        // view test expects.
        CoreManager.instance().adConfig = ADConfig.parse("<ad>"
                + "<adposition name=\"ks_plaque\" type=\"plaque\" platform=\"kuaishou\" position=\"1\"/>"
                + "<adposition name=\"ks_video\" type=\"video\" platform=\"kuaishou\" position=\"2\"/>"
                + "<adposition name=\"ks_splash\" type=\"splash\" platform=\"kuaishou\" position=\"3\"/>"
                + "<adposition name=\"ks_feed\" type=\"yuans\" platform=\"kuaishou\" position=\"4\"/>"
                + "<adposition name=\"ks_msg\" type=\"msg\" openType=\"plaque\" platform=\"kuaishou\" position=\"5\"/></ad>");
    }

    @After
    public void forgetConfig() {
        // CoreManager is a singleton, so an uncleared config would reach later tests.
        CoreManager.instance().adConfig = null;
    }

    private ADParam show(String position) {
        AdSession session = new AdSession(new AdRequest(position, null, null, 0L, 0),
                new SlotEntry(position, "t", position), r -> heard.add(r.status));
        FrameLayout box = new FrameLayout(activity);
        activity.setContentView(box);
        session.show(new ViewGroupHost(box), null, null);
        ShadowLooper.idleMainLooper();
        // The heard list doubles as the failure message.
        assertTrue(heard.toString(), heard.contains(AdStatus.SHOW_SUCCESS));
        heard.clear();
        return session.getTask().getCurrentAd().getAdParam();
    }

    private static View close(Activity on) {
        // Returns null once the ad's views are removed, which the assertNull checks rely on.
        return on.getWindow().getDecorView().findViewWithTag(KsPlaceholderAd.CLOSE_TAG);
    }

    private static void tapAd(View close) {
        ((ViewGroup) close.getParent()).getChildAt(0).performClick();
    }

    @Test
    public void interstitialShowsIsClickedAndClosedByTaps() {
        ADParam param = show("ks_plaque");
        tapAd(close(activity));
        close(activity).performClick();
        assertNull(close(activity));
        // The interstitial reports REWARD between its click and its close.
        assertEquals(Arrays.asList(AdStatus.CLICK, AdStatus.REWARD, AdStatus.CLOSE), heard);
        assertEquals(ADParam.ADItemStaus_Closed, param.getStatus());
    }

    @Test
    public void rewardVideoGrantsItsRewardOnlyWhenClosedAfterPlaying() {
        ADParam param = show("ks_video");
        tapAd(close(activity));
        // PLAY_MILLIS of virtual time lets the video finish before the close; the 600 ms
        // afterwards let the close report arrive.
        ShadowLooper.idleMainLooper(KsPlaceholderAd.PLAY_MILLIS, TimeUnit.MILLISECONDS);
        close(activity).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(1, param.getRewardStatus());
        assertEquals(Arrays.asList(AdStatus.CLICK, AdStatus.REWARD, AdStatus.CLOSE), heard);

        
        // A second show on the same position replaces the content view and starts from an empty
        // heard list.
        ADParam early = show("ks_video");
        close(activity).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // Closed before playing: no reward and no CLICK or REWARD status, just CLOSE.
        assertEquals(0, early.getRewardStatus());
        assertEquals(Arrays.asList(AdStatus.CLOSE), heard);
    }

    @Test
    public void splashOpensItsScreenAndEndsWhenSkipped() {
        ADParam param = show("ks_splash");
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        // Robolectric records started activities without launching them, so the splash screen is
        // built from the recorded intent.
        KSSplashActivity splash = Robolectric.buildActivity(KSSplashActivity.class, started).setup().get();
        tapAd(close(splash));
        close(splash).performClick();
        assertTrue(splash.isFinishing());
        // its showing was heard once, when it opened
        assertEquals(Arrays.asList(AdStatus.REWARD, AdStatus.CLICK, AdStatus.CLOSE), heard);
        assertEquals(ADParam.ADItemStaus_Closed, param.getStatus());
    }

    @Test
    public void feedViewShowsInTheHostAndItsCloseControlClosesIt() {
        show("ks_feed");
        tapAd(close(activity));
        close(activity).performClick();
        assertNull(close(activity));
        // The feed view's close removes it without any CLOSE status being heard.
        assertEquals(Arrays.asList(AdStatus.CLICK), heard);
    }

    @Test
    public void nativePlaqueDrawsTheNetworksMediaAndHearsItsClick() {
        ADParam param = show("ks_msg");
        // activeViews holds the shown native view under the param's id.
        NativePlaqueView2 plaque = (NativePlaqueView2) NativeAdManager.getManager().activeViews.get(param.getId());
        assertSame(activity.findViewById(android.R.id.content), plaque.getParent().getParent());
        plaque.adInfo.mediaView.performClick();
        // A second of virtual time after the media click, before the close.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        plaque.closeView.performClick();
        assertNull(plaque.getParent());
        assertEquals(Arrays.asList(AdStatus.CLICK, AdStatus.REWARD), heard);
    }

    @Test
    public void emptyFeedAnswerFailsTheLoad() {
        ADParam param = new ADParam();
        // An empty ad list from the loader is a failed load.
        new KsFeedLoadListener(param, new NativeMsgData(activity, param)).onFeedAdLoad(new ArrayList<>());
        assertEquals(ADParam.ADItemStaus_LoadFail, param.getStatus());
    }
}
