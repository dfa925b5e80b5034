// Stand-in for the content SDK's pull-to-refresh header of the news lists: shows the pull state in text.
package com.bytedance.sdk.dp.core.view.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import app.dp.refresh.listener.RefreshProgressCallback;

public class DPNewsRefreshView extends TextView implements RefreshProgressCallback {
    public DPNewsRefreshView(Context context) {
        this(context, null);
    }

    public DPNewsRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void onPullStart() {
        setText("Pull to refresh");
    }

    @Override
    public void onRefreshing() {
        setText("Refreshing");
    }

    @Override
    public void onRefreshComplete() {
        setText("");
    }

    @Override
    public void onPullProgress(float currentOffset, float maxOffset, float refreshOffset) {
        setText(currentOffset >= refreshOffset ? "Release to refresh" : "Pull to refresh");
    }
}
