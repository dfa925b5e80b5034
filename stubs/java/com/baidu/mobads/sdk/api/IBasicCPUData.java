// Stand-in for the Baidu ad SDK: one item of a content unit (news or ad).
package com.baidu.mobads.sdk.api;

import android.view.View;
import java.util.List;

public interface IBasicCPUData {
    String getTitle();
    String getDesc();
    String getAuthor();
    String getUpdateTime();
    String getContentClickUrl();
    boolean isNeedDownloadApp();
    String getBaiduLogoUrl();
    String getBrandName();
    String getHotId();
    String getHotWord();
    String getImage();
    int getScore();
    String getType();
    List<String> getImageUrls();
    List<String> getSmallImageUrls();
    String getThumbUrl();
    void handleClick(View view);
    void onImpression(View view);
    void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, CpuNativeStatusCB callback);

    interface CpuNativeStatusCB {
        void onAdStatusChanged(String status, int progress);
        void onNotifyPerformance(String payload);
        void onAdDownloadWindowShow();
        void onPermissionShow();
        void onPermissionClose();
        void onPrivacyClick();
        void onPrivacyLpClose();
    }
}
