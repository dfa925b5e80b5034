// Stand-in for the Kuaishou ad SDK's full-screen video ad (ad service, not served by Maven Central).
package com.kwad.sdk.api;

public interface KsFullScreenVideoAd {
    int getECPM();

    interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
