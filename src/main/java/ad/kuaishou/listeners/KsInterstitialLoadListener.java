/*
 * Receives the result of an interstitial ad request and keeps the first returned ad in the shared
 * InterstitialAdCache under the ADParam id. That cached ad is what a later show uses, and the
 * interaction listener removes it again on close or playback error.
 */
package ad.kuaishou.listeners;

import android.util.Log;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.vimedia.ad.adapter.KuaiShouAdapter;
import com.vimedia.ad.common.ADParam;

import java.util.List;

public class KsInterstitialLoadListener implements KsLoadManager.InterstitialAdListener {
    public final InterstitialAdCache ksInterstitialRegistry;
    public final ADParam adParam;
    public KsInterstitialLoadListener(InterstitialAdCache ksInterstitialAdRegistry, ADParam adParam) {
        this.ksInterstitialRegistry = ksInterstitialAdRegistry;
        this.adParam = adParam;
    }
    @Override
    public void onError(int code, String msg) {
        Log.e(KuaiShouAdapter.TAG, "KsInterstitialAdAgent    Intersitial video load fail,errorCode=" + code + "errorMsg=" + msg);
        adParam.setStatusLoadFail(code + "", msg);
    }

    @Override
    public void onRequestResult(int i) {
        Log.e(KuaiShouAdapter.TAG, "KsInterstitialAdAgent    Intersitial video  onRequestResult " + i);
    }

    @Override
    public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
        // Data arrival is reported first, even when the list turns out to be null or empty and the
        // load then fails.
        adParam.onDataLoaded();
        if (list != null && list.size() > 0) {
            adParam.setStatusLoadSuccess();
            Log.i(KuaiShouAdapter.TAG, "KsInterstitialAdAgent    Intersitial load success");
            // SparseArray.put replaces any ad already stored for this id, so each id holds at most
            // one ad.
            ksInterstitialRegistry.ads.put(adParam.getId(), list.get(0));
        } else {
            adParam.setStatusLoadFail("", "Ad data is null");
        }
    }
}
