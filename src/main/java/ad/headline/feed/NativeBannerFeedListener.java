/*
 * Receives the feed-ad load result for a native banner and turns the first ad into a NativeMsgData
 * with text, logo and an icon URL. If the adapter is active, it builds a NativeBannerView and a
 * 50dp bottom-centred frame, attaches it to the given host or the current activity, and stores it
 * under the ad id. A dislike reason routes back to adapter.closeAd, and SDK click and show events
 * are forwarded to the ADParam. Load errors and missing data are reported through openFail.
 */
package ad.headline.feed;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.libAD.adapter.HeadlineAdapter;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.nat.NativeBannerView;
import com.vimedia.ad.nat.NativeData;

import java.util.ArrayList;
import java.util.List;

import ad.manager.nativead.AdViewHost;
import ad.manager.nativead.NativeAdManager;
import ad.view.newyear.NativeMsgData;
import sdk.base.handler.DensityUtil;

public class NativeBannerFeedListener implements TTAdNative.FeedAdListener {
    public final NativeAdLoader adapter;
    public final ADParam adParam;
    public final AdViewHost container;

    @Override
    public void onFeedAdLoad(List<TTFeedAd> ads) {
        // This is reported before the empty check, so a null or empty list counts as loaded and
        // then fails the open.
        adParam.onDataLoaded();
        if (ads == null || ads.isEmpty()) {
            adParam.openFail("", "Native banner ad list is empty");
            return;
        }
        // Only the first ad in the list is used; any others are ignored.
        final TTNativeAd nativeAd = ads.get(0);
        NativeMsgData nat = new NativeMsgData(NativeAdManager.getManager().application, adParam);
        nat.data = nativeAd;
        nat.mLogoBitmap = nativeAd.getAdLogo();
        nat.mTitle = nativeAd.getTitle();
        nat.mDesc = nativeAd.getDescription();
        nat.mButtonText = nativeAd.getButtonText();
        TTImage icon;
        // If the ad has no usable icon, the first entry of the image list is used instead. If
        // there is neither, the open fails before any view is built.
        if (nativeAd.getIcon() == null || nativeAd.getIcon().getImageUrl() == null) {
            if (nativeAd.getImageList() == null || nativeAd.getImageList().size() <= 0 || nativeAd.getImageList().get(0) == null) {
                adParam.openFail("", "Native banner icon url is empty");
                Log.e(HeadlineAdapter.TAG, "HeadlineMessageNativeNative banner icon url is empty");
                return;
            }
            icon = nativeAd.getImageList().get(0);
        } else {
            icon = nativeAd.getIcon();
        }
        nat.mIconUrl = icon.getImageUrl();
        // Registering the views wires SDK callbacks to the ADParam: both normal and creative
        // clicks report onClicked, and the SDK's impression reports onADShow.
        nat.mRegisterListener = new NativeData.oo000() {
            @Override
            public void register(ViewGroup container, List<View> clicks, FrameLayout.LayoutParams layoutParams) {
                // The same view list is passed as both the click views and the creative-click
                // views.
                nativeAd.registerViewForInteraction(container, clicks, clicks, new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        Log.i(HeadlineAdapter.TAG, "HeadlineMessageNativeNative banner clicked 1");
                        adParam.onClicked();
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        Log.i(HeadlineAdapter.TAG, "HeadlineMessageNativeNative banner clicked 1");
                        adParam.onClicked();
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        Log.i(HeadlineAdapter.TAG, "HeadlineMessageNativeNative banner open");
                        adParam.onADShow();
                    }
                });
            }
        };
        Log.d(HeadlineAdapter.TAG, "HeadlineMessageNative    ad.getButtonText()");
        // When the adapter is inactive, the data is prepared but nothing is attached, and neither
        // openSuccess nor openFail is reported for this load.
        if (adapter.active) {
            NativeBannerView nBanner = new NativeBannerView(NativeAdManager.getManager().application);
            nBanner.showData(nat, false, false);
            // The dialog is tied to the host's activity when a host was given, otherwise to the
            // manager's current activity.
            TTAdDislike dislike = nativeAd.getDislikeDialog(container != null ? container.getActivity() : NativeAdManager.getManager().currentActivity());
            dislike.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {

                }

                @Override
                public void onSelected(int i, String s, boolean enforce) {
                    // Choosing any dislike reason closes the banner through the adapter, which can
                    // find the frame by this ad's id.
                    adapter.closeAd(adParam);
                }

                @Override
                public void onCancel() {

                }
            });
            nBanner.setClickCloseListener(new NativeBannerCloseListener(dislike));
            final FrameLayout bannerLayout = new FrameLayout(NativeAdManager.getManager().application);
            // Full width and 50dp high. The same params are reused for the direct addContentView
            // fallback and for binding.
            FrameLayout.LayoutParams layParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp(NativeAdManager.getManager().application, 50.0F));
            layParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            bannerLayout.addView(nBanner, layParams);
            // With a host, the frame is added under the "natBanner" name; without one it goes
            // straight onto the current activity's content.
            if (container != null) {
                container.addADView(bannerLayout, "natBanner");
            } else {
                NativeAdManager.getManager().currentActivity().addContentView(bannerLayout, layParams);
            }
            ArrayList<View> clicks = new ArrayList<>();
            clicks.add(nBanner);
            nat.bindInteractionViews(nBanner, clicks, layParams);
            // Stored by ad id so that a later close can find and remove this frame.
            adapter.containers.put(adParam.getId(), bannerLayout);
            adParam.openSuccess();
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        Log.i(HeadlineAdapter.TAG, "HeadlineMessageNativeBanner load failed.errorCode:" + errorCode + ",errorMsg:" + errorMsg);
        // The numeric SDK error code is passed on as a string.
        adParam.openFail(String.valueOf(errorCode), errorMsg);
    }

    public NativeBannerFeedListener(NativeAdLoader adap, ADParam para, AdViewHost cont) {
        adapter = adap;
        adParam = para;
        container = cont;
    }
}
