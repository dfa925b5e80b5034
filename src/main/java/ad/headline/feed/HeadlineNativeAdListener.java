/*
 * Takes the result of a native ad request and turns the first returned ad into a NativeMsgData
 * holding its title, description, button text, icon and image URLs. That data is stored in the
 * shared NativeAdCache under the ADParam id, and success or failure is reported through the
 * ADParam. Click and show events are wired only later, when the rendering side calls the register
 * callback with its creative view. Closing the ad through the ADParam destroys the SDK ad via
 * NativeAdDestroyListener.
 */
package ad.headline.feed;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.libAD.adapter.HeadlineAdapter;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.nat.NativeData;

import java.util.ArrayList;
import java.util.List;

import sdk.base.handler.DensityUtil;
import ad.view.newyear.NativeMsgData;
import ad.manager.nativead.NativeAdManager;

public class HeadlineNativeAdListener implements TTAdNative.NativeAdListener {
    public final NativeAdCache nativeDataHolder;
    public final ADParam adParam;

    @Override
    public void onError(int i, String s) {
        Log.e(HeadlineAdapter.TAG, "HeadlineNative  plaque errorCode=" + i+ " Msg=" + s);
        adParam.setStatusLoadFail(String.valueOf(i), s);
    }

    public HeadlineNativeAdListener(NativeAdCache nativeDataHolder, ADParam adParam) {
        this.nativeDataHolder = nativeDataHolder;
        this.adParam = adParam;
    }

    @Override
    public void onNativeAdLoad(List<TTNativeAd> list) {
        // Data-loaded is reported before the list is checked, so an empty result still reports
        // loaded and then a load failure.
        adParam.onDataLoaded();
        // Only the first element is used; a list whose first entry is null counts as a failure
        // even if later entries exist.
        if (list == null || list.size() <= 0 || list.get(0) == null) {
            Log.i(HeadlineAdapter.TAG, "HeadlineNative  Plaque data is null");
            adParam.setStatusLoadFail("","Plaque data is null");
            return ;
        }

        TTNativeAd nativeAd = list.get(0);
        // The request_id is copied into the ADParam extras only when it is present and non-empty,
        // and it is read as a String.
        if (nativeAd != null && nativeAd.getMediaExtraInfo() != null &&
                !TextUtils.isEmpty((String) nativeAd.getMediaExtraInfo().get("request_id"))) {
            adParam.setExtraInfo("request_id", (String) nativeAd.getMediaExtraInfo().get("request_id"));
        }

        NativeMsgData nativeData = new NativeMsgData(NativeAdManager.getManager().application, adParam);
        nativeData.data = nativeAd;
        nativeData.mLogoBitmap = nativeAd.getAdLogo();
        nativeData.mTitle = nativeAd.getTitle();
        nativeData.mDesc = nativeAd.getDescription();
        nativeData.mButtonText = nativeAd.getButtonText();
        // An ad without an icon leaves the icon URL null instead of failing the load.
        nativeData.mIconUrl = nativeAd.getIcon() == null ? null : nativeAd.getIcon().getImageUrl();
        // The render type is set to this fixed value whatever the number of images.
        nativeData.renderType = "SignleImg";
        List<String> urlList = new ArrayList<>();
        // Null images are skipped, and the URLs keep the SDK's order.
        if (nativeAd.getImageList() != null) {
            for (TTImage image : nativeAd.getImageList()) {
                if (image != null) {
                    urlList.add(image.getImageUrl());
                }
            }
        }
        nativeData.mImageList.addAll(urlList);
        // This callback only supplies behaviour; nothing is registered with the SDK until the
        // renderer calls register with its views.
        nativeData.mRegisterListener = new NativeData.oo000() {
            @Override
            public void register(ViewGroup creativeView, List<View> clickViews, FrameLayout.LayoutParams lp) {
                // The same clickViews list is passed as both the normal and the creative click
                // views, and both click callbacks report onClicked.
                nativeAd.registerViewForInteraction(creativeView, clickViews, clickViews, new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        adParam.onClicked();
                        Log.i(HeadlineAdapter.TAG, "HeadlineNative  Plaque clicked");
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        adParam.onClicked();
                        Log.i(HeadlineAdapter.TAG, "HeadlineNative  Plaque clicked");
                    }

                    @Override
                    public void onAdShow(TTNativeAd ttNativeAd) {
                        adParam.onADShow();
                        Log.i(HeadlineAdapter.TAG, "HeadlineNative  Plaque open success");
                    }
                });
            }
        };

        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Example: nextId 1000 and a first image of 600x300 give 1000*0.8*300/600 = 400. Without
        // images, height keeps the WRAP_CONTENT constant.
        if (nativeAd.getImageList() != null && nativeAd.getImageList().size() > 0) {
            // 计算适配后高度
            height = (int) ((nativeDataHolder.nextId * 0.8) * nativeAd.getImageList().get(0).getHeight() / nativeAd.getImageList().get(0).getWidth());
        }

        Log.i(HeadlineAdapter.TAG, "HeadlineNative  Plaque load success");
        // activeId is 52dp converted to pixels plus the computed height, so the 400 above becomes
        // 400 plus the pixel value of 52dp.
        nativeDataHolder.activeId = DensityUtil.dipToPx(NativeAdManager.getManager().application, 52.0F) + height;
        // Keyed by ADParam id, so a later load with the same id replaces the earlier entry.
        nativeDataHolder.nativeBanners.put(adParam.getId(), nativeData);

        // 需要自己销毁广告
        adParam.setmNativeDataColseListener(new NativeAdDestroyListener(nativeAd));
        // Success is set last, so the cache entry and close listener already exist when the
        // ADParam reports success.
        adParam.setStatusLoadSuccess();
    }
}
