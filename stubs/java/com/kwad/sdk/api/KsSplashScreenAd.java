// Stand-in for the Kuaishou ad SDK's splash ad (ad service, not served by Maven Central); KsPlaceholderAd is the one kind of ad a load gives.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public interface KsSplashScreenAd {
    interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowStart();

        void onAdShowEnd();

        void onSkippedAd();
    }

    boolean isAdEnable();

    View getView(Context context, SplashScreenAdInteractionListener listener);
}
