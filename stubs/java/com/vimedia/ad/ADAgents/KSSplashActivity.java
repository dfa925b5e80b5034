// Stand-in for the vimedia mediation layer's Kuaishou splash screen (ad service, not served by Maven Central): shows the
// splash ad that SplashAdLauncher keeps (the SDK stand-in's placeholder view) and reports its show, click and end to
// the kept ADParam; it closes when the ad ends or is skipped, or at once when there is no ad.
package com.vimedia.ad.ADAgents;

import android.app.Activity;
import android.os.Bundle;

import com.kwad.sdk.api.KsSplashScreenAd;
import com.vimedia.ad.common.ADParam;

import ad.kuaishou.listeners.SplashAdLauncher;

public class KSSplashActivity extends Activity implements KsSplashScreenAd.SplashScreenAdInteractionListener {
    private ADParam param;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KsSplashScreenAd ad = SplashAdLauncher.splashAd;
        param = SplashAdLauncher.splashParam;
        if (ad == null) {
            finish();
            return;
        }
        setContentView(ad.getView(this, this));
    }

    @Override
    public void onAdClicked() {
        if (param != null) {
            param.onClicked();
        }
    }

    @Override
    public void onAdShowStart() {
        if (param != null) {
            param.openSuccess();
            param.onADShow();
        }
    }

    @Override
    public void onAdShowEnd() {
        end();
    }

    @Override
    public void onSkippedAd() {
        end();
    }

    private void end() {
        if (param != null) {
            param.setStatusClosed();
        }
        SplashAdLauncher.splashAd = null;
        finish();
    }
}
