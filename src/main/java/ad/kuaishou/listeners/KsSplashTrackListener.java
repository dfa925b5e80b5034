/*
 * Handles a splash load tied to a given ADParam and host. A non-null ad is passed with both to
 * SplashAdLauncher.launch, and no success event is tracked here. An error goes to the ADParam as
 * openFail when one was supplied, otherwise to the generic splash load-fail track. A null ad is
 * always tracked as a load fail, even when an ADParam is present.
 */
package ad.kuaishou.listeners;

import android.util.Log;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.vimedia.ad.adapter.KuaiShouAdapter;
import com.vimedia.ad.common.ADParam;

import ad.manager.nativead.AdViewHost;

public class KsSplashTrackListener implements KsLoadManager.SplashScreenAdListener {

    public final ADParam adParam;
    public final AdViewHost container;

    public KsSplashTrackListener(ADParam adParam, AdViewHost container) {
        this.adParam = adParam;
        this.container = container;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        Log.i(KuaiShouAdapter.TAG, "KSSpalsh   Splash load failed;errorCode=" + errorCode + ",errorMsg=" + errorMsg);
        // When the listener was built with a null adParam, the error falls back to the same track
        // event that KsSplashLoadListener sends.
        if (null != adParam) {
            adParam.openFail(errorCode + "", errorMsg);
        } else {
            ADParam.splashTrack("kuaishou", ADParam.EVENTStatus.LOADFAIL, SplashAdLauncher.splashTag);
        }
    }

    @Override
    public void onRequestResult(int i) {
        Log.i(KuaiShouAdapter.TAG, "KSSpalsh   Splash onRequestResult " + i);
    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
        if (null == ksSplashScreenAd) {
            Log.i(KuaiShouAdapter.TAG, "KSSpalsh   Splash loaded,but is not ready");
            ADParam.splashTrack("kuaishou", ADParam.EVENTStatus.LOADFAIL, SplashAdLauncher.splashTag);
        } else {
            Log.i(KuaiShouAdapter.TAG, "KSSpalsh   Splash load success");
            SplashAdLauncher.launch(ksSplashScreenAd, adParam, container);
        }
    }
}
