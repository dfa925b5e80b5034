/*
 * Takes the result of a full-screen video load and keeps the ad for the show step. The first ad of
 * a non-empty list is cached in the manager under the ADParam id. The load is then reported
 * successful at once or, for bidding, its eCPM goes to biddingLoaded and success waits for onWin.
 * Errors and empty or null lists mark the load failed.
 */
package ad.kuaishou.listeners;

import android.util.Log;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.vimedia.ad.adapter.KuaiShouAdapter;
import com.vimedia.ad.common.ADParam;

import java.util.List;

public class KsFullScreenLoadListener implements KsLoadManager.FullScreenVideoAdListener {

    public final KsAdManager manager;
    public final ADParam adParam;

    public KsFullScreenLoadListener(KsAdManager manager, ADParam adParam) {
        this.manager = manager;
        this.adParam = adParam;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        Log.e(KuaiShouAdapter.TAG, "KSAgent     Full screen video load fail,errorCode=" + errorCode + "errorMsg=" + errorMsg);
        adParam.setStatusLoadFail(errorCode + "", errorMsg);
    }

    @Override
    public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
        // Reported before the empty check, so it fires even when the load then fails.
        adParam.onDataLoaded();
        if (null == list || list.size() <= 0) {
            adParam.setStatusLoadFail("", "Ad data is null");
            Log.e(KuaiShouAdapter.TAG, "KSAgent     Full screen video load fail,list return empty.");
            return;
        }
        // Only the first ad is kept; any other entries are ignored, and an ad already cached for
        // this id is replaced.
        manager.fullScreenAds.put(adParam.getId(), list.get(0));
        if (adParam.isBidding()) {
            // For bidding, success is deferred to onWin; onFail only logs and leaves the ad in
            // fullScreenAds.
            adParam.setBiddingResult(new ADParam.oO0OOOo0() {
                @Override
                public void onFail() {
                    Log.e(KuaiShouAdapter.TAG, "KSAgent     Full screen video  onFail ");
                }

                @Override
                public void onWin() {
                    Log.e(KuaiShouAdapter.TAG, "KSAgent     Full screen video  onWin ");
                    adParam.setStatusLoadSuccess();
                }
            });
            adParam.biddingLoaded(list.get(0).getECPM());
        } else {
            adParam.setStatusLoadSuccess();
        }
        Log.i(KuaiShouAdapter.TAG, "KSAgent     Full screen video load success");
    }

    @Override
    public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {
        // Only logs; the ad is taken from onFullScreenVideoAdLoad instead.
        Log.e(KuaiShouAdapter.TAG, "KSAgent     Full screen video  onFullScreenVideoResult ");
    }
}
