/*
 * Receives the result of a splash ad request for an ExpressAdController and reports it to the
 * ADParam. A loaded TTSplashAd is stored in the host's splashAds map under the ADParam id, with
 * its request_id copied when present; data-loaded and load-success are then reported. A null ad,
 * an error or a timeout is reported as a load failure.
 */
package ad.headline.feed;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.libAD.adapter.HeadlineAdapter;
import com.vimedia.ad.common.ADParam;

public class SplashAdLoadListener implements TTAdNative.SplashAdListener {
    public final ExpressAdController host;
    public final ADParam adParam;

    @Override
    public void onSplashAdLoad(TTSplashAd ttSplashAd) {
        Log.d(HeadlineAdapter.TAG, "HeadlineExpress      开屏广告请求成功");
        // A null ad fails with the same text as both code and message, and onDataLoaded is not
        // called for it.
        if (ttSplashAd == null) {
            Log.i(HeadlineAdapter.TAG, "HeadlineExpress      ttSplashAd is null");
            this.adParam.setStatusLoadFail("ttSplashAd is null", "ttSplashAd is null");
        } else {
            // The ad is stored before success is reported, so it is already in splashAds under
            // this id when the status changes.
            this.host.splashAds.put(this.adParam.getId(), ttSplashAd);
            if (ttSplashAd.getMediaExtraInfo() != null && !TextUtils.isEmpty((String)ttSplashAd.getMediaExtraInfo().get("request_id")))
                this.adParam.setExtraInfo("request_id", (String)ttSplashAd.getMediaExtraInfo().get("request_id")); 
            this.adParam.onDataLoaded();
            this.adParam.setStatusLoadSuccess();
        } 
    }

    public SplashAdLoadListener(ExpressAdController paramExpressAdController, ADParam paramADParam) {
        this.host = paramExpressAdController;
        this.adParam = paramADParam;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        Log.i(HeadlineAdapter.TAG, "HeadlineExpress      errorCode" + errorCode + ",errorMessage=" + errorMessage);
        this.adParam.setStatusLoadFail(String.valueOf(errorCode), errorMessage);
    }

    @Override
    public void onTimeout() {
        // onTimeout carries no error code, so the failure is reported with an empty code.
        this.adParam.setStatusLoadFail("", "time out");
    }
}
