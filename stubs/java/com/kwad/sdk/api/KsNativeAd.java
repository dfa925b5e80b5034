// Stand-in for the Kuaishou ad SDK's native ad (ad service, not served by Maven Central); KsPlaceholderAd is the one kind of ad a load gives.
package com.kwad.sdk.api;

import android.content.DialogInterface;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface KsNativeAd {
    interface VideoPlayListener {
        void onVideoPlayStart();

        void onVideoPlayError(int what, int extra);

        void onVideoPlayComplete();
    }

    interface AdInteractionListener {
        boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener);

        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    String getAdDescription();

    String getAppIconUrl();

    String getAdSourceLogoUrl(int type);

    String getAppName();

    String getActionDescription();

    int getInteractionType();

    int getMaterialType();

    int getECPM();

    void setBidEcpm(int ecpm);

    KsImage getVideoCoverImage();

    List<KsImage> getImageList();

    View getVideoView(Context context, KsAdVideoPlayConfig config);

    void setDownloadListener(KsAppDownloadListener listener);

    void setVideoPlayListener(VideoPlayListener listener);

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener);
}
