/*
 * Maps interstitial ad playback and interaction callbacks onto the ADParam's status calls. The ad
 * itself is held in the shared InterstitialAdCache under the ADParam id, and this listener removes
 * that entry when the video fails to play or the ad is closed, so a spent or broken ad is not
 * shown again.
 */
package ad.kuaishou.listeners;

import android.util.Log;
import android.widget.Toast;

import com.kwad.sdk.api.KsInterstitialAd;
import com.vimedia.ad.adapter.KuaiShouAdapter;
import com.vimedia.ad.common.ADParam;

import app.util.message.MessageBuilder;
import ad.manager.nativead.NativeAdManager;

public class KsInterstitialInteractionListener implements KsInterstitialAd.AdInteractionListener {

    public final InterstitialAdCache interstitialAdRegistry;
    public final ADParam adParam;

    public KsInterstitialInteractionListener(InterstitialAdCache interstitialAdRegistry, ADParam adParam) {
        this.interstitialAdRegistry = interstitialAdRegistry;
        this.adParam = adParam;
    }

    @Override
    public void onAdClicked() {
        Log.i(KuaiShouAdapter.TAG, "KsInterstitialAdAgent    ksInterstitialAd video click");
        // The toast is shown on the activity currently tracked by NativeAdManager, then the click
        // is reported.
        Toast.makeText(NativeAdManager.getManager().currentActivity(), "正在下载...", Toast.LENGTH_SHORT).show();
        adParam.onClicked();
    }

    @Override
    public void onPageDismiss() {
        // Dismissing the page is what marks the open as successful, not the show event.
        adParam.openSuccess();
    }

    @Override
    public void onVideoPlayError(int i, int i1) {
        Log.i(KuaiShouAdapter.TAG, "KsInterstitialAdAgent    Full screen video play error,errorCode=" + i + ",extra" + i1);
        // The extra value is turned into its decimal string, for example -1 becomes "-1".
        adParam.openFail(MessageBuilder.concatIntString(i, ""), i1 + "");
        // Removing a key that is not in a SparseArray does nothing, so this is harmless if close
        // later removes it again.
        interstitialAdRegistry.ads.remove(adParam.getId());

    }

    @Override
    public void onSkippedAd() {
        Log.i(KuaiShouAdapter.TAG, "KsInterstitialAdAgent    ksInterstitialAd Skip");
    }

    @Override
    public void onAdShow() {
        adParam.onADShow();
    }

    @Override
    public void onAdClosed() {
        adParam.setStatusClosed();
        // Closing releases the cached ad for this id, so the next show for the same id needs a new
        // load.
        interstitialAdRegistry.ads.remove(adParam.getId());
        Log.i(KuaiShouAdapter.TAG, "KsInterstitialAdAgent    ksInterstitialAd video closed");
    }

    @Override
    public void onVideoPlayStart() {
        Log.i(KuaiShouAdapter.TAG, "KsInterstitialAdAgent    ksInterstitialAd play Start");
    }

    @Override
    public void onVideoPlayEnd() {
        Log.i(KuaiShouAdapter.TAG, "KsInterstitialAdAgent    ksInterstitialAd play end");
    }
}
