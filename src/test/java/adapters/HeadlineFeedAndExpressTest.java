/*
 * Covers the Pangle feed, express and draw paths over a real activity whose content view is a
 * FrameLayout that each test can add views to. Each test either loads through the SDK's own entry
 * points or calls a load listener directly. It then uses clicks and looper time to check the
 * request's status and its show and click counters. The helper videoOnlyFeedAd wraps a loaded feed
 * ad in a dynamic proxy that returns null for the icon and the image list, so the last two tests
 * can show that a video-only ad still loads. The counting request and the tap helpers come from
 * HeadlineSplashAndRewardTest.
 */
package adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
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
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ad.express.impl.DrawFeedAdWrapper;
import ad.headline.feed.ExpressAdController;
import ad.headline.feed.ExpressAdLoadListener;
import ad.headline.feed.FeedLoadListener;
import ad.headline.feed.HeadlineNativeAdListener;
import ad.headline.feed.NativeAdCache;
import ad.headline.feed.NativeAdLoader;
import ad.manager.nativead.AdViewHost;
import ad.manager.nativead.NativeAdManager;
import ad.view.newyear.NativeMsgData;
import app.ad.widget.card.AdCard;
import app.core.manager.CoreManager;

/** Pangle's feed, express and draw ads, loaded from the SDK stand-in's placeholder and driven by taps. */
@RunWith(RobolectricTestRunner.class)
public class HeadlineFeedAndExpressTest {
    private Activity activity;
    private FrameLayout screen;

    @Before
    public void mediationLayerStarted() {
        // The activity is set on ADManager and as CoreManager's foreground activity, and its
        // application on NativeAdManager, before any load runs.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ADManager.getInstance().setActivity(activity);
        CoreManager.instance().foregroundActivity = activity;
        NativeAdManager.getManager().application = activity.getApplication();
        screen = new FrameLayout(activity);
        // screen is the content view, so views added to it are attached to the window, and their
        // parent can be checked after a close.
        activity.setContentView(screen);
    }

    @Test
    public void feedAdLoadsAsVideoMessageAndReportsShowClickAndClose() {
        NativeAdLoader loader = new NativeAdLoader();
        HeadlineSplashAndRewardTest.CountingParam param = new HeadlineSplashAndRewardTest.CountingParam();
        param.setId(5);
        // The main looper is drained before the ad stored under id 5 is read, so any posted part
        // of the load has finished.
        loader.loadAd(param);
        ShadowLooper.idleMainLooper();
        NativeMsgData data = loader.loadedAds.get(5);
        assertEquals(ADParam.ADItemStaus_LoadSuccess, param.getStatus());
        assertEquals("video", data.renderType);

        screen.addView(data.mediaView);
        // The media view is bound as the single interaction view. The show count is checked only
        // after one second of looper time, and a tap on that same view must then count one click.
        data.bindInteractionViews(screen, Collections.singletonList(data.mediaView), null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, param.shows);
        data.mediaView.performClick();
        assertEquals(1, param.clicks);
        // Closing through the request's own closed status must detach the media view from the
        // screen.
        param.setNativeDataClosedStatus();
        assertNull(data.mediaView.getParent());
    }

    @Test
    public void expressBannerRendersIntoTheHostAndItsCloseControlClosesIt() {
        ExpressAdController controller = new ExpressAdController();
        HeadlineSplashAndRewardTest.CountingParam param = new HeadlineSplashAndRewardTest.CountingParam();
        param.setId(7);
        // A minimal host that supplies the test's activity and adds the express view straight to
        // the screen, ignoring the position name.
        AdViewHost host = new AdViewHost() {
            @Override
            public Activity getActivity() {
                return activity;
            }

            @Override
            public void addADView(View view, String pos) {
                screen.addView(view);
            }
        };
        // The slot uses code id banner at 320 by 50; the request's id 7 is the key under which the
        // controller must keep the resulting view.
        AdSlot slot = new AdSlot.Builder().setCodeId("banner").setExpressViewAcceptedSize(320, 50).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(slot, new ExpressAdLoadListener(controller, param, host));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View banner = controller.bannerViews.get(7);
        assertEquals(ADParam.ADItemStaus_Opened, param.getStatus());
        assertEquals(1, param.shows);

        // The tap helpers act on the banner view's own controls; the close must both close the
        // request and detach the view from the screen.
        HeadlineSplashAndRewardTest.tapAd(banner);
        assertEquals(1, param.clicks);
        HeadlineSplashAndRewardTest.tapClose(banner);
        assertEquals(ADParam.ADItemStaus_Closed, param.getStatus());
        assertNull(banner.getParent());
    }

    @Test
    public void drawAdTapPausesAndItsDislikeClosesIt() {
        final List<TTFeedAd> loaded = new ArrayList<>();
        TTAdSdk.getAdManager().createAdNative(activity).loadFeedAd(new AdSlot.Builder().setCodeId("draw").build(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                loaded.addAll(ads);
            }
        });
        ShadowLooper.idleMainLooper();
        // The first loaded ad is cast to TTDrawFeedAd, so the draw code id must yield a draw ad
        // for this test to run at all.
        DrawFeedAdWrapper draw = new DrawFeedAdWrapper((TTDrawFeedAd) loaded.get(0), 1L);
        final List<String> events = new ArrayList<>();
        draw.setVideoStateListener(new AdCard.VideoStateListener() {
            @Override
            public void onVideoPlay() {
                events.add("play");
            }

            @Override
            public void onVideoPause() {
                events.add("pause");
            }
        });
        // The ad view is tapped before show is called. The expected event order is pause, then the
        // dislike dialog shown, then its action 0, and no play event at any point.
        draw.drawFeedAd.getAdView().performClick();
        draw.show(activity, new AdCard.DialogListener() {
            @Override
            public void onDialogAction(int action, String hint) {
                events.add("action " + action);
            }

            @Override
            public void onDialogShow() {
                events.add("dialog");
            }

            @Override
            public void onDialogDismiss() {
                events.add("dismiss");
            }
        });
        assertEquals("[pause, dialog, action 0]", events.toString());
    }

    /** A loaded placeholder feed ad as a video-only ad comes: no icon and no image list. */
    private TTFeedAd videoOnlyFeedAd() {
        final List<TTFeedAd> loaded = new ArrayList<>();
        TTAdSdk.getAdManager().createAdNative(activity).loadFeedAd(new AdSlot.Builder().setCodeId("feed").build(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                loaded.addAll(ads);
            }
        });
        ShadowLooper.idleMainLooper();
        final TTFeedAd ad = loaded.get(0);
        // The proxy forwards every call except getIcon and getImageList to the loaded ad, so only
        // those two lose their data.
        return (TTFeedAd) Proxy.newProxyInstance(TTFeedAd.class.getClassLoader(), new Class[]{TTFeedAd.class}, (proxy, method, args) ->
                method.getName().equals("getIcon") || method.getName().equals("getImageList") ? null : method.invoke(ad, args));
    }

    @Test
    public void videoFeedAdWithoutIconOrImagesLoadsAsMessage() {
        NativeAdLoader loader = new NativeAdLoader();
        ADParam param = new ADParam();
        param.setId(8);
        // The listener is called directly with the proxied ad and no SDK load, so the video-only
        // shape is exactly what it receives.
        new FeedLoadListener(loader, param).onFeedAdLoad(Collections.singletonList(videoOnlyFeedAd()));
        assertEquals(ADParam.ADItemStaus_LoadSuccess, param.getStatus());
        assertEquals("video", loader.loadedAds.get(8).renderType);
    }

    @Test
    public void nativePlaqueAdWithoutIconOrImagesLoads() {
        NativeAdCache cache = new NativeAdCache();
        ADParam param = new ADParam();
        param.setId(9);
        // The explicit type argument makes the list a List of TTNativeAd, which the native
        // listener takes, while its element is still the feed-ad proxy.
        new HeadlineNativeAdListener(cache, param).onNativeAdLoad(Collections.<TTNativeAd>singletonList(videoOnlyFeedAd()));
        assertEquals(ADParam.ADItemStaus_LoadSuccess, param.getStatus());
        assertNotNull(cache.nativeBanners.get(9));
    }
}
