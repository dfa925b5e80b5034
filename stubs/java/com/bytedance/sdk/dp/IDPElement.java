// Stand-in for the content SDK's element: a loaded card with its view and data.
package com.bytedance.sdk.dp;

import android.view.View;

import java.util.List;

public interface IDPElement {
    View getView();

    void destroy();

    void reportShow();

    void showInnerPush();

    void refresh();

    List<IDPNativeData> getApiDatas();

    String getUserName();

    long getPublishTime();

    int getCommentCount();

    String getTitle();
}
