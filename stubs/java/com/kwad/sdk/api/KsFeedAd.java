// Stand-in for the Kuaishou ad SDK's feed ad (ad service, not served by Maven Central); KsPlaceholderAd is the one kind of ad a load gives.
package com.kwad.sdk.api;

public interface KsFeedAd {
    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    int getECPM();

    void setAdInteractionListener(AdInteractionListener listener);

    android.view.View getFeedView(android.content.Context context);
}
