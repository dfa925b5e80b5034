// Stand-in for the Baidu ad SDK's native video view (ad service, not served by Maven Central): render shows the
// placeholder ad (a solid view that says Ad) and plays nothing; a tap on it is the ad's click.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdPlaceholder;

public class XNativeView extends FrameLayout {
    private NativeResponse item;
    private INativeVideoListener listener;

    public XNativeView(Context context) {
        super(context);
    }

    public void setNativeItem(NativeResponse item) {
        this.item = item;
    }

    public void setNativeVideoListener(INativeVideoListener listener) {
        this.listener = listener;
    }

    public void render() {
        removeAllViews();
        AdPlaceholder.create(this, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item != null) {
                    item.handleClick(v);
                }
            }
        }, null);
    }

    public void setVideoMute(boolean mute) {
    }

    public void setShowProgress(boolean show) {
    }

    public void setProgressBarColor(int color) {
    }

    public void setProgressBackgroundColor(int color) {
    }

    public void setProgressHeightInDp(int dp) {
    }
}
