/*
 * Handles a feed ad load for a native splash. It takes the first ad and downloads its first image
 * through PictureLoaderFacade. Only when that bitmap arrives does it mark the load successful and
 * store both the ad and the bitmap in the shared NativeAdCache under the ADParam id. An SDK error,
 * an empty list, a missing image URL or a failed download each end in setStatusLoadFail.
 */
package ad.headline.feed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.libAD.adapter.HeadlineAdapter;
import com.vimedia.ad.common.ADParam;

import java.util.List;

import ad.manager.nativead.NativeAdManager;
import app.picture.PictureLoaderFacade;
import app.util.message.MessageBuilder;

public class NativeSplashFeedListener2 implements TTAdNative.FeedAdListener {
    public final NativeAdCache adCache;
    public final ADParam adParam;

    @Override
    public void onFeedAdLoad(final List<TTFeedAd> list) {
        // Data-loaded is reported before the list is checked.
        this.adParam.onDataLoaded();
        if (list != null && !list.isEmpty() && list.get(0) != null) {
            Log.i(HeadlineAdapter.TAG, "HeadlineNative  natvie splash Ad load success");
            final TTNativeAd item = list.get(0);
            // The first image must carry a URL; an empty image list or a null URL fails at once,
            // without a download.
            if (item.getImageList() != null && item.getImageList().size() > 0 && ((TTImage) item.getImageList().get(0)).getImageUrl() != null) {
                // The download is asynchronous, so the load status stays unset until one of these
                // callbacks runs.
                PictureLoaderFacade.getShared().loadBitmap(NativeAdManager.getManager().application, ((TTImage) item.getImageList().get(0)).getImageUrl(), new PictureLoaderFacade.Callback2() {
                    @Override
                    public void onError(final String s, final String s2) {
                        Log.e(HeadlineAdapter.TAG, "HeadlineNative  Splash picture is null");
                        NativeSplashFeedListener2.this.adParam.setStatusLoadFail("", "Splash picture load failed");
                    }

                    @Override
                    public void onSuccess(final String s, final Bitmap bitmap) {
                        if (item != null && item.getMediaExtraInfo() != null && !TextUtils.isEmpty((CharSequence) item.getMediaExtraInfo().get("request_id"))) {
                            NativeSplashFeedListener2.this.adParam.setExtraInfo("request_id", (String) item.getMediaExtraInfo().get("request_id"));
                        }
                        // Both maps are keyed by the same ADParam id, pairing the ad with its
                        // downloaded picture.
                        NativeSplashFeedListener2.this.adParam.setStatusLoadSuccess();
                        NativeSplashFeedListener2.this.adCache.nativeAds.put(NativeSplashFeedListener2.this.adParam.getId(), item);
                        NativeSplashFeedListener2.this.adCache.logoBitmaps.put(NativeSplashFeedListener2.this.adParam.getId(), bitmap);
                    }
                });
            } else {
                this.adParam.setStatusLoadFail("", "Image Url is null");
            }
        } else {
            Log.e(HeadlineAdapter.TAG, "HeadlineNative  Ad data is null");
            this.adParam.setStatusLoadFail("", "Ad data is null");
        }
    }

    @Override
    public void onError(final int i, final String s) {
        MessageBuilder.logInfoConcat("HeadlineNative  load natvie splash Ad error.Msg=", s, HeadlineAdapter.TAG);
        // The SDK's numeric code is passed on as decimal text, e.g. 40001 becomes "40001".
        this.adParam.setStatusLoadFail(String.valueOf(i), s);
    }

    public NativeSplashFeedListener2(final NativeAdCache adCache, final ADParam adParam) {
        this.adCache = adCache;
        this.adParam = adParam;
    }
}
