// Stand-in for the Pangle ad SDK's full-screen video ad (ad service, not served by Maven Central). What a loaded one
// does is PlaceholderFullScreenVideoAd's; an ad made elsewhere has nothing to show.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import java.util.Map;

public interface TTFullScreenVideoAd {
    Map<String, Object> getMediaExtraInfo();

    default void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
    }

    default void showFullScreenVideoAd(Activity activity) {
    }

    interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
