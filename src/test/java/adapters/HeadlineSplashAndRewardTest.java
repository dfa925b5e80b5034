/*
 * Robolectric tests of splash and reward-video adapters, checked through what each adapter reports
 * into its ADParam: status, fail message, reward status and, with CountingParam, how many shows
 * and clicks arrived. The @Before method registers one resumed activity with ADManager,
 * CoreManager and NativeAdManager, so adapter code that looks up the current activity or
 * application finds the test's page. Countdowns, delayed closes and video play are driven by
 * advancing the paused main looper with ShadowLooper. networkAd supplies Proxy-built ad objects
 * for listeners that need an ad but no loaded one.
 */
package adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.libAD.HeadlineNativeAD.TTCountDownView;
import com.vimedia.ad.common.ADManager;
import com.vimedia.ad.common.ADParam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ad.gdt.agent.NativeSplashHelper;
import ad.gdt.agent.SplashImageCallback;
import ad.headline.feed.ExpressAdController;
import ad.view.newyear.NativeMsgData;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import ad.kuaishou.listeners.KsAdManager;
import ad.kuaishou.listeners.KsRewardInteractionListener;
import ad.headline.feed.HeadlineSplashAd;
import ad.headline.feed.NativeSplashFeedListener;
import ad.headline.feed.RewardVideoListener;
import ad.manager.nativead.AdViewHost;
import ad.manager.nativead.NativeAdManager;
import app.core.manager.CoreManager;

@RunWith(RobolectricTestRunner.class)
public class HeadlineSplashAndRewardTest {
    private Activity activity;

    @Before
    public void mediationLayerStarted() {
        // setup() takes the activity through create, start and resume, so it has a window whose
        // decor view the close lookups search.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The same activity and its application go to all three registries, and each test gets a
        // fresh activity from this method.
        ADManager.getInstance().setActivity(activity);
        CoreManager.instance().foregroundActivity = activity;
        NativeAdManager.getManager().application = activity.getApplication();
    }

    /** The network's ad object: every call answers its type's default. */
    @SuppressWarnings("unchecked")
    private static <T> T networkAd(Class<T> type, final int interactionType) {
        // Proxy.newProxyInstance accepts interfaces only, so type must be one; the handler ignores
        // the arguments and answers from the method's name and return type.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            Class<?> r = method.getReturnType();
            // Checked before the return-type rules, so networkAd(TTRewardVideoAd.class, 4) makes
            // getInteractionType return 4 instead of 0.
            if (method.getName().equals("getInteractionType")) {
                return interactionType;
            }
            // Primitive methods need a boxed non-null answer, because a proxy handler returning
            // null for a primitive return type throws NullPointerException at the caller.
            if (r == boolean.class) {
                return Boolean.FALSE;
            }
            if (r == int.class) {
                return 0;
            }
            // The (Object) casts keep the nested conditional from being typed double; otherwise 0L
            // would widen to 0.0 and the null branch would be unboxed and throw.
            return r == long.class ? (Object) 0L : r == double.class ? (Object) 0d : null;
        });
    }

    @Test
    public void headlineSplashShowsInTheFrameAndItsCountdownClosesIt() {
        // The frame acts as the app's screen, so its child count shows whether the splash is on
        // screen.
        final FrameLayout frame = new FrameLayout(activity);
        AdViewHost host = new AdViewHost() {
            @Override
            public Activity getActivity() {
                return activity;
            }

            @Override
            public void addADView(View view, String pos) {
                frame.addView(view);
            }
        };
        activity.setContentView(frame);
        HeadlineSplashAd splash = new HeadlineSplashAd();
        CountingParam param = new CountingParam();
        // Set before createView so the show and click reports land in the counting param.
        splash.adParam = param;
        // The splash's root view is expected in the host at once, before any ad is loaded.
        assertTrue(splash.createView(activity, host));
        assertEquals(1, frame.getChildCount());

        final List<TTFeedAd> loaded = new ArrayList<>();
        // onError does nothing, so a failed load leaves the list empty and loaded.get(0) below
        // throws.
        TTAdSdk.getAdManager().createAdNative(activity).loadFeedAd(new AdSlot.Builder().setCodeId("splash").build(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                loaded.addAll(ads);
            }
        });
        // The load answer is posted to the main looper and must run before the list is read.
        ShadowLooper.idleMainLooper();
        splash.showAd(activity, loaded.get(0), Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888));
        // After one virtual second the skip countdown is visible and exactly one show has been
        // reported.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, splash.skipCountDownView.getVisibility());
        assertEquals(1, param.shows);
        splash.rootLayout.performClick();
        assertEquals(1, param.clicks);

        // Running the countdown out ends the splash as a normal close: no fail message, root view
        // dropped and removed from the frame.
        ShadowLooper.idleMainLooper(TTCountDownView.COUNT_DOWN_MILLIS, TimeUnit.MILLISECONDS);
        assertEquals(ADParam.ADItemStaus_Closed, param.getStatus());
        assertNull(param.getFailMsg());
        assertNull(splash.rootLayout);
        assertEquals(0, frame.getChildCount());
    }

    /** The app's ad param, counting what the network reports to it. */
    static class CountingParam extends ADParam {
        int shows;
        int clicks;

        @Override
        public void onADShow() {
            shows++;
        }

        @Override
        public void onClicked() {
            clicks++;
        }
    }

    /** Taps the close control of the ad view on screen. */
    static void tapClose(View root) {
        // Content descriptions containing "close", ignoring case, are collected; the last match is
        // tapped, and no match throws IndexOutOfBoundsException.
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, "close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(found.size() - 1).performClick();
        // Runs the close work the click posted, so callers can assert on the closed state right
        // away.
        ShadowLooper.idleMainLooper();
    }

    /** Taps the placeholder ad's own view. */
    static void tapAd(View root) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, "Ad", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void loadedRewardVideoGrantsOnlyWhenClosedAfterPlaying() {
        ExpressAdController controller = new ExpressAdController();
        CountingParam watched = new CountingParam();
        watched.setId(1);
        controller.loadRewardVideo(watched);   // the first call waits two seconds for the screen size
        // Two seconds cover the first load's wait, after which the load is reported successful and
        // the ad is stored under the param's id 1.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(ADParam.ADItemStaus_LoadSuccess, watched.getStatus());
        TTRewardVideoAd ad = controller.rewardVideoAds.get(1);
        // Given the controller, the listener can drop the ad from rewardVideoAds on close, as the
        // last check of this part expects.
        ad.setRewardAdInteractionListener(new RewardVideoListener(controller, watched, ad));
        ad.showRewardVideoAd(activity);
        assertEquals(1, watched.shows);
        // Ten virtual seconds pass between show and close, so this close counts as after playing.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        tapClose(activity.getWindow().getDecorView());
        assertNull(watched.getFailMsg());
        assertEquals(1, watched.getRewardStatus());
        assertEquals(ADParam.ADItemStaus_Closed, watched.getStatus());
        assertNull(controller.rewardVideoAds.get(1));

        ADParam skipped = new ADParam();
        skipped.setId(2);
        controller.loadRewardVideo(skipped);
        // Unlike the first load, running the queued tasks is enough here; no virtual time is
        // needed.
        ShadowLooper.idleMainLooper();
        TTRewardVideoAd second = controller.rewardVideoAds.get(2);
        second.setRewardAdInteractionListener(new RewardVideoListener(controller, skipped, second));
        second.showRewardVideoAd(activity);
        // Closed with no time passed since the show, so the close reports a fail message instead
        // of a reward.
        tapClose(activity.getWindow().getDecorView());
        assertEquals("Video is not Reward", skipped.getFailMsg());
    }

    @Test
    public void rewardVerifiedFalseCancelsTheCompletion() {
        ExpressAdController controller = new ExpressAdController();
        ADParam param = new ADParam();
        RewardVideoListener listener = new RewardVideoListener(controller, param, networkAd(TTRewardVideoAd.class, 4));
        // A false verification arriving after the completion still makes the close report a
        // failure.
        listener.onVideoComplete();
        listener.onRewardVerify(false, 0, "", 1, "no");
        listener.onAdClose();
        assertNotNull(param.getFailMsg());
    }

    @Test
    public void kuaishouRewardClosesAsSuccessWhenVerifiedBeforeTheCloseSettles() {
        KsAdManager manager = new KsAdManager();
        ADParam param = new ADParam();
        KsRewardInteractionListener listener = new KsRewardInteractionListener(manager, null, param);
        // The dismiss comes before the verification; after the following 500 ms the close counts
        // as a success, so the outcome is settled later than the dismiss itself.
        listener.onPageDismiss();
        listener.onRewardVerify();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertNull(param.getFailMsg());
        assertEquals(ADParam.ADItemStaus_Closed, param.getStatus());
    }

    @Test
    public void gdtNativeSplashShowsOnceAndEndsAfterFiveSeconds() {
        final FrameLayout frame = new FrameLayout(activity);
        AdViewHost host = new AdViewHost() {
            @Override
            public Activity getActivity() {
                return activity;
            }

            @Override
            public void addADView(View view, String pos) {
                frame.addView(view);
            }
        };
        ADParam param = new ADParam();
        // Both callbacks below share this holder, whose data is a proxy with interaction type 0.
        NativeMsgData holder = new NativeMsgData(activity, param);
        holder.data = networkAd(NativeUnifiedADData.class, 0);
        Bitmap picture = Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888);
        new SplashImageCallback(host, holder, param).onSuccess("u", picture);
        assertEquals(1, frame.getChildCount());
        assertEquals(ADParam.ADItemStaus_Opened, param.getStatus());

        ADParam second = new ADParam();
        // A second request on the same holder while the first splash is open is refused, and the
        // frame keeps one child.
        new SplashImageCallback(host, holder, second).onSuccess("u", picture);
        assertEquals("Native splash already opened", second.getFailMsg());

        // SHOW_MILLIS of virtual time ends the open splash without any tap.
        ShadowLooper.idleMainLooper(NativeSplashHelper.SHOW_MILLIS, TimeUnit.MILLISECONDS);
        assertEquals(0, frame.getChildCount());
        // the open splash's request is the one that ends, not the rejected one
        assertEquals(ADParam.ADItemStaus_Closed, param.getStatus());
        assertNull(NativeSplashHelper.getInstance().openedView);
    }

    @Test
    public void headlineSplashWithoutPicturesClosesAsNotShown() {
        HeadlineSplashAd splash = new HeadlineSplashAd();
        CountingParam param = new CountingParam();
        splash.adParam = param;
        // The listener itself receives the loader's answer; no bitmap is passed and no host is
        // given.
        TTAdSdk.getAdManager().createAdNative(activity).loadFeedAd(new AdSlot.Builder().setCodeId("splash").build(),
                new NativeSplashFeedListener(splash, "splash", activity));
        ShadowLooper.idleMainLooper();
        // The request ends Closed with no show counted.
        assertEquals(ADParam.ADItemStaus_Closed, param.getStatus());
        assertEquals(0, param.shows);
    }
}
