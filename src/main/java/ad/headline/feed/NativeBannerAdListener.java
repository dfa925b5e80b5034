/*
 * Turns a native ad load result into a bottom banner. On success it takes the first ad, records
 * its request id, and fills a NativeMsgData with the ad's text, logo and an icon URL. It also
 * gives the message a register hook that forwards clicks and the show event to the ADParam. When
 * the shared NativeAdCache is enabled, it builds a NativeBannerView, ties its close control to the
 * ad's dislike dialog, attaches it, and stores the wrapper in the cache. Errors and unusable data
 * end in ADParam.openFail.
 */
package ad.headline.feed;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.libAD.adapter.HeadlineAdapter;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.nat.NativeBannerView;
import com.vimedia.ad.nat.NativeData;

import java.util.List;

import ad.manager.nativead.AdViewHost;
import ad.manager.nativead.NativeAdManager;
import ad.view.newyear.NativeMsgData;
import app.util.message.MessageBuilder;
import sdk.base.handler.DensityUtil;

public class NativeBannerAdListener implements TTAdNative.NativeAdListener {
    /**
     * Shared state: its enabled flag gates the view, closeNativeAd is called from the dislike
     * dialog, and adLayouts receives the attached wrapper.
     */
    public final NativeAdCache cache;
    public final ADParam adParam;
    /**
     * May be null; the current activity is then used for the dislike dialog and for attaching the
     * banner.
     */
    public final AdViewHost host;

    @Override
    public void onNativeAdLoad(final List<TTNativeAd> list) {
        // Data-loaded is signalled before the list is checked, so it fires even when openFail
        // follows.
        this.adParam.onDataLoaded();
        // Only the first ad is used; a null or empty list, or a null first element, fails with an
        // empty error code.
        if (list == null || list.size() <= 0 || list.get(0) == null) {
            this.adParam.openFail("", "Native banner load failed,data return empty");
            Log.e(HeadlineAdapter.TAG, "HeadlineNative  Native banner load failed,data return empty");
            return;
        }
        final TTNativeAd item = list.get(0);
        // The request id is copied only when the extra map exists and its request_id value is
        // non-empty.
        if (item != null && item.getMediaExtraInfo() != null && !TextUtils.isEmpty((CharSequence) item.getMediaExtraInfo().get("request_id"))) {
            this.adParam.setExtraInfo("request_id", (String) item.getMediaExtraInfo().get("request_id"));
            Log.d(HeadlineAdapter.TAG, MessageBuilder.newBuilderFrom("HeadlineExpress 请求成功3").append((String) item.getMediaExtraInfo().get("request_id")).toString());
        }
        final NativeMsgData msg = new NativeMsgData(NativeAdManager.getManager().application, this.adParam);
        msg.data = item;
        msg.mLogoBitmap = item.getAdLogo();
        msg.mTitle = item.getTitle();
        msg.mDesc = item.getDescription();
        msg.mButtonText = item.getButtonText();
        // The ad's icon URL is preferred; otherwise the first image's URL is used, e.g. an ad with
        // no icon and two images takes image 0. With neither, the open fails before any view is
        // built.
        if (item.getIcon() != null && item.getIcon().getImageUrl() != null) {
            msg.mIconUrl = item.getIcon().getImageUrl();
        } else {
            if (item.getImageList() == null || item.getImageList().size() <= 0 || item.getImageList().get(0) == null) {
                this.adParam.openFail("", "Native banner icon url is empty");
                Log.e(HeadlineAdapter.TAG, "HeadlineNative  Native banner icon url is empty");
                return;
            }
            msg.mIconUrl = ((TTImage) item.getImageList().get(0)).getImageUrl();
        }
        // The same view list is given to the SDK as both clickable and creative views, so either
        // kind of tap reaches adParam.onClicked.
        msg.mRegisterListener = new NativeData.oo000() {
            @Override
            public void register(final ViewGroup viewGroup, final List<View> list, final FrameLayout.LayoutParams layoutParams) {
                item.registerViewForInteraction(viewGroup, list, list, new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(final View view, final TTNativeAd ad) {
                        Log.i(HeadlineAdapter.TAG, "HeadlineNative  Native banner clicked 1");
                        adParam.onClicked();
                    }

                    @Override
                    public void onAdCreativeClick(final View view, final TTNativeAd ad) {
                        Log.i(HeadlineAdapter.TAG, "HeadlineNative  Native banner clicked 1");
                        adParam.onClicked();
                    }

                    @Override
                    public void onAdShow(final TTNativeAd ad) {
                        Log.i(HeadlineAdapter.TAG, "HeadlineNative  Native banner open");
                        adParam.openSuccess();
                        adParam.onADShow();
                    }
                });
            }
        };
        // When the flag is off, nothing is attached or stored here and openSuccess is not called
        // by this method.
        if (cache.enabled) {
            final NativeBannerView nativeBannerView = new NativeBannerView(NativeAdManager.getManager().application);
            nativeBannerView.showData(msg, false, false);
            // The dislike dialog needs an activity: the host's if a host exists, else the
            // manager's current one.
            final TTAdDislike dislikeDialog = item.getDislikeDialog(host != null ? host.getActivity() : NativeAdManager.getManager().currentActivity());
            dislikeDialog.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onSelected(final int n, final String s, final boolean b) {
                    cache.closeNativeAd(adParam);
                }

                @Override
                public void onShow() {
                }
            });
            nativeBannerView.setClickCloseListener(new NativeBannerCloseListener(dislikeDialog));
            final FrameLayout frameLayout = new FrameLayout(NativeAdManager.getManager().application);
            // Fixed 50 dp height, converted to pixels for the device density.
            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, DensityUtil.dpToPx(NativeAdManager.getManager().application, 50.0f));
            layoutParams.gravity = 81;
            frameLayout.addView((View) nativeBannerView, (ViewGroup.LayoutParams) layoutParams);
            if (host != null) {
                host.addADView((View) frameLayout, "natBanner");
            } else {
                final FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-1, -2);
                layoutParams2.gravity = 81;
                NativeAdManager.getManager().currentActivity().addContentView((View) frameLayout, (ViewGroup.LayoutParams) layoutParams2);
                Log.e(HeadlineAdapter.TAG, "HeadlineNative  container is null ");
            }
            // The outer wrapper, not the banner view, is stored under this ad's id.
            cache.adLayouts.put(adParam.getId(), frameLayout);
            adParam.openSuccess();
        }
    }

    @Override
    public void onError(final int n, final String s) {
        this.adParam.openFail(String.valueOf(n), s);
        Log.e(HeadlineAdapter.TAG, "HeadlineNative  Native banner load failed,errorCode=" + n + ",errorMsg=" + s);
    }

    public NativeBannerAdListener(final NativeAdCache cache, final ADParam adParam, final AdViewHost host) {
        this.cache = cache;
        this.adParam = adParam;
        this.host = host;
    }
}
