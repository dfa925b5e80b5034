/*
 * Relays full-screen video ad events to its ADParam. The impression goes to onADShow, and a bar
 * click shows a short toast before reporting onClicked. On close the ad reports openSuccess, then
 * setStatusClosed, and is removed from the shared FullScreenAdCache under the ADParam id, so that
 * cached ad is no longer available. Completion and skipping only log.
 */
package ad.headline.feed;

import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.libAD.adapter.HeadlineAdapter;
import com.vimedia.ad.common.ADParam;

import ad.manager.nativead.NativeAdManager;

public class PlaqueVideoAdListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final FullScreenAdCache plaqueVideoHolder;
    public final ADParam adParam;

    @Override
    public void onAdShow() {
        adParam.onADShow();
    }

    @Override
    public void onAdVideoBarClick() {
        // The toast text says a download is starting.
        Toast.makeText(NativeAdManager.getManager().application, "开始下载...", Toast.LENGTH_SHORT).show();
        adParam.onClicked();
    }

    @Override
    public void onAdClose() {
        Log.e(HeadlineAdapter.TAG, "HeadlinePlaqueVideo  onAdClose");
        adParam.openSuccess();
        adParam.setStatusClosed();
        // Removed only after the closed status is set, keyed by the same ADParam id used when
        // caching.
        plaqueVideoHolder.fullScreenAds.remove(adParam.getId());
    }

    @Override
    public void onVideoComplete() {
        Log.e(HeadlineAdapter.TAG, "HeadlinePlaqueVideo  onVideoComplete");
    }

    @Override
    public void onSkippedVideo() {
        Log.e(HeadlineAdapter.TAG, "HeadlinePlaqueVideo  onSkippedVideo");
    }

    public PlaqueVideoAdListener(FullScreenAdCache fullScreenAdCache, ADParam adParam) {
        this.plaqueVideoHolder = fullScreenAdCache;
        this.adParam = adParam;
    }
}
