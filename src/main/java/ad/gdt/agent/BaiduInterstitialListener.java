/*
 * Turns Baidu express interstitial callbacks into status changes on one ADParam given at
 * construction. Load success and both failure paths, onAdFailed and onNoAd, set the load status.
 * Clicks and exposure are forwarded, and closing reports the open as successful and then closed.
 * The video download, landing page and exposure-failure callbacks only log, so they change no
 * status.
 */
package ad.gdt.agent;

import android.util.Log;

import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.libAD.adapter.BaiduAdapter;
import com.vimedia.ad.common.ADParam;

import app.util.message.MessageBuilder;

public class BaiduInterstitialListener implements ExpressInterstitialListener {
    public final ADParam param;

    public BaiduInterstitialListener(ADParam param) {
        this.param = param;
    }

    @Override
    public void onADLoaded() {
        Log.i(BaiduAdapter.TAG, "BaiduInterstitialAgent onADLoaded");
        param.setStatusLoadSuccess();
    }

    @Override
    public void onAdFailed(int i, String s) {
        MessageBuilder.logInfoConcat("BaiduInterstitialAgent onAdFailed = ", s, BaiduAdapter.TAG);
        // The int error code is passed as a string. onNoAd reports a load failure the same way.
        param.setStatusLoadFail(i + "", s);
    }

    @Override
    public void onAdClick() {
        Log.i(BaiduAdapter.TAG, "BaiduInterstitialAgent onAdClick");
        param.onClicked();
    }

    @Override
    public void onAdClose() {
        Log.i(BaiduAdapter.TAG, " BaiduInterstitialAgent onAdDismissed");
        // Open success is reported here at close time, not at exposure. It is called before
        // setStatusClosed, so the param receives success and then closed, in that order.
        param.openSuccess();
        param.setStatusClosed();
    }

    @Override
    public void onADExposed() {
        // This is the only callback in this listener that reports the ad as shown.
        param.onADShow();
    }

    @Override
    public void onVideoDownloadSuccess() {
        Log.i(BaiduAdapter.TAG, "BaiduInterstitialAgent onVideoDownloadSuccess ");
    }

    @Override
    public void onVideoDownloadFailed() {
        Log.i(BaiduAdapter.TAG, "BaiduInterstitialAgent onVideoDownloadFailed ");
    }

    @Override
    public void onLpClosed() {
        Log.i(BaiduAdapter.TAG, "BaiduInterstitialAgent onLpClosed ");
    }

    @Override
    public void onADExposureFailed() {
        Log.i(BaiduAdapter.TAG, "BaiduInterstitialAgent onADExposureFailed ");
    }

    /**
     * A no-fill reaching onNoAd is reported as a load failure on the param.
     */
    @Override
    public void onNoAd(int i, String s) {
        Log.i(BaiduAdapter.TAG, i + "BaiduInterstitialAgent onNoAd " + s);
        param.setStatusLoadFail(i + "", s);
    }
}
