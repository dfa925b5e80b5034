// Stand-in for the content SDK's native data item and its load listener.
package com.bytedance.sdk.dp;

import java.util.List;

public interface IDPNativeData {
    int getCellType();

    long getCommentCount();

    List<Image> getCoverImageList();

    long getCoverMode();

    String getDataExtra();

    long getGroupId();

    String getSource();

    String getTag();

    String getTitle();

    int getUpCount();

    String getUserAvatarUrl();

    String getUserName();

    long getVideoDuration();

    int getWatchCount();

    boolean isFavor();

    boolean isHasVideo();

    boolean isLike();

    void enterDetail();

    interface Image {
        int getHeight();

        String getUri();

        String getUrl();

        int getWidth();
    }

    interface DPNativeDataListener {
        void onDPNativeDataLoad(List<IDPNativeData> list);

        void onDPError(int code, String msg);
    }
}
