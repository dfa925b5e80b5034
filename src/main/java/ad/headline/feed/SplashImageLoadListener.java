/*
 * Connects an image download to HeadlineSplashAd. When the picture arrives, it is shown with the
 * stored activity and native ad. A failed download closes the splash as a failed open.
 */
package ad.headline.feed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.libAD.adapter.HeadlineAdapter;

import app.picture.PictureLoaderFacade;

public class SplashImageLoadListener implements PictureLoaderFacade.Callback2 {
    public final HeadlineSplashAd splashView;
    public final Activity activity;
    public final TTNativeAd nativeAd;

    public SplashImageLoadListener(HeadlineSplashAd splashView, Activity activity, TTNativeAd nativeAd) {
        this.splashView = splashView;
        this.activity = activity;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onSuccess(String key, Bitmap bitmap) {
        // showAd does nothing if the splash was already released, for example when the countdown
        // ran out first.
        splashView.showAd(activity, nativeAd, bitmap);
        Log.i(HeadlineAdapter.TAG, "HeadlineNativeSplash 加载图片成功");
    }

    @Override
    public void onError(String key, String errorMsg) {
        Log.e(HeadlineAdapter.TAG, "HeadlineNativeSplash Ad picture is null");
        // With an ADParam this reports openFail and closed; without one it tracks a load failure
        // only if the ad was never shown, and then releases the views.
        splashView.closeAd(false);
    }
}
