/*
 * Handles the feed ad response used to build a native splash for HeadlineSplashAd. An error, an
 * empty response or a missing image closes the host splash with closeAd(false). Otherwise, the
 * first image URL of the first ad is loaded as a bitmap, and a SplashImageLoadListener receives
 * the result together with the host, the activity and the ad. Tracking events for load data and
 * load success carry this listener's position id.
 */
package ad.headline.feed;

import android.app.Activity;
import android.util.Log;

import app.picture.PictureLoaderFacade;
import app.util.message.MessageBuilder;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.libAD.adapter.HeadlineAdapter;
import com.vimedia.ad.common.ADParam;

import java.util.List;

public class NativeSplashFeedListener implements TTAdNative.FeedAdListener {

    public final String posId;

    public final Activity activity;

    public final HeadlineSplashAd host;

    @Override
    public void onError(int errorCode, String errorMessage) {
        MessageBuilder.logErrorPair("HeadlineNativeSplash load natvie splash Ad error.Msg=",errorMessage, HeadlineAdapter.TAG);
        this.host.closeAd(false);
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> ttFeedAdList) {
        // Load-data tracking is sent for every response before the list is checked, so empty
        // responses are tracked too.
        ADParam.splashTrack("headline", ADParam.EVENTStatus.LOADDATA,this.posId);
        if (ttFeedAdList == null || ttFeedAdList.isEmpty() || ttFeedAdList.get(0) == null) {
            Log.e(HeadlineAdapter.TAG, "HeadlineNativeSplash Ad data is null");
            this.host.closeAd(false);
            return;
        }
        Log.i(HeadlineAdapter.TAG, "HeadlineNativeSplash natvie splash Ad load success");
        TTNativeAd ttNativeAd = ttFeedAdList.get(0);
        if (ttNativeAd.getImageList() != null && ttNativeAd.getImageList().size() > 0) {
            // Only the first image is used. If its URL is null, the host splash is closed as not shown.
            if (((TTImage)ttNativeAd.getImageList().get(0)).getImageUrl() == null) {
                this.host.closeAd(false);
                return;
            }
            Log.i(HeadlineAdapter.TAG, "HeadlineNativeSplash 开始加载图片");
            // What happens once the bitmap arrives is left to SplashImageLoadListener; this method
            // only requests it.
            PictureLoaderFacade.getShared().loadBitmap(this.activity, ((TTImage)ttNativeAd.getImageList().get(0)).getImageUrl(), new SplashImageLoadListener(this.host, activity, ttNativeAd));
            // Load-success tracking is sent only when the host has no ADParam, right after the
            // image load is requested.
            if (this.host.adParam == null)
                ADParam.splashTrack("headline", ADParam.EVENTStatus.LOADSUCC,this.posId);
        } else {
            // A null or empty image list also closes the splash as not shown.
            this.host.closeAd(false);
        }
    }


    public NativeSplashFeedListener(HeadlineSplashAd param1HeadlineSplashAd, String param1String, Activity param1Activity) {
        this.host = param1HeadlineSplashAd;
        this.posId = param1String;
        this.activity = param1Activity;
    }
}
