// Stand-in for the Pangle ad SDK's full-screen video ad (ad service, not served by Maven Central).
package com.bytedance.sdk.openadsdk;

import java.util.Map;

public interface TTFullScreenVideoAd {
    Map<String, Object> getMediaExtraInfo();

    interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
