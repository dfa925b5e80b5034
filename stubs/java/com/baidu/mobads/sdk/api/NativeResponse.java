// Stand-in for the Baidu ad SDK's native ad (ad service, not served by Maven Central).
package com.baidu.mobads.sdk.api;

import android.view.View;

public interface NativeResponse {
    interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int code);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    String getVideoUrl();

    String getBaiduLogoUrl();

    java.util.List<String> getMultiPicUrls();

    boolean isNeedDownloadApp();

    void registerViewForInteraction(View view, AdInteractionListener listener);

    void handleClick(View view);
}
