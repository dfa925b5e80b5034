/*
 * Tracks one full-screen video load for an ADParam. A loaded ad records its request id, marks data
 * as loaded, and is stored in the shared cache under the param's id. The load counts as successful
 * only once the video is cached. Errors mark the param as failed, with the code passed as text.
 */
package ad.headline.feed;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.libAD.adapter.HeadlineAdapter;
import com.vimedia.ad.common.ADParam;

public class FullScreenVideoAdListener implements TTAdNative.FullScreenVideoAdListener {
    public final FullScreenAdCache cache;
    public final ADParam param;

    public FullScreenVideoAdListener(FullScreenAdCache cache, ADParam param) {
        this.cache = cache;
        this.param = param;
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e(HeadlineAdapter.TAG, "HeadlinePlaqueVideo  errorCode"+errorCode+"loadVideo : onError" + message);
        param.setStatusLoadFail(""+errorCode, message);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        if (ad != null && ad.getMediaExtraInfo() != null && !TextUtils.isEmpty((String) ad.getMediaExtraInfo().get("request_id"))) {
            String requestId = (String) ad.getMediaExtraInfo().get("request_id");
            param.setExtraInfo("request_id", requestId);
        }

        param.onDataLoaded();
        Log.e(HeadlineAdapter.TAG, "HeadlinePlaqueVideo  loadInterstitial : onIsReady");
        // SparseArray.put replaces any earlier ad stored for the same param id.
        cache.fullScreenAds.put(param.getId(), ad);
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
        Log.e(HeadlineAdapter.TAG, "HeadlinePlaqueVideo  loadInterstitial : onFullScreenVideoCached 有参数");
        param.setStatusLoadSuccess();
    }

    /**
     * The no-argument cached callback does nothing; success is set only from the overload that
     * receives the ad.
     */
    @Override
    public void onFullScreenVideoCached() {
    }
}
