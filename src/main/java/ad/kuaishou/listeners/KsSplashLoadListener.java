/*
 * Handles a splash load that has no ADParam. A non-null ad is passed to SplashAdLauncher.launch
 * with no ADParam or host and is tracked as a load success. A null ad or an error is tracked as a
 * load failure under SplashAdLauncher.splashTag.
 */
package ad.kuaishou.listeners;

import android.util.Log;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.vimedia.ad.adapter.KuaiShouAdapter;
import com.vimedia.ad.common.ADParam;

public class KsSplashLoadListener implements KsLoadManager.SplashScreenAdListener {

    @Override
    public void onError(int errorCode, String errorMsg) {
        Log.i(KuaiShouAdapter.TAG, "KSSpalsh   Splash load failed;errorCode=" + errorCode + ",errorMsg=" + errorMsg);
        ADParam.splashTrack("kuaishou", ADParam.EVENTStatus.LOADFAIL, SplashAdLauncher.splashTag);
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
            // Unlike KsSplashTrackListener, this path sends the LOADSUCC track event itself after
            // the launch.
            SplashAdLauncher.launch(ksSplashScreenAd, null, null);
            ADParam.splashTrack("kuaishou", ADParam.EVENTStatus.LOADSUCC, SplashAdLauncher.splashTag);
        }
    }
}
