// Stand-in for the Pangle ad SDK's draw (full-screen video feed) ad (ad service, not served by Maven Central).
package com.bytedance.sdk.openadsdk;

public interface TTDrawFeedAd extends TTFeedAd {
    interface DrawVideoListener {
        void onClick();

        void onClickRetry();
    }

    void setDrawVideoListener(DrawVideoListener listener);
}
