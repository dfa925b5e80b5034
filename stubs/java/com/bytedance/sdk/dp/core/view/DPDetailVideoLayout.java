// Stand-in for the content SDK's video frame on the news detail page: 16:9 of its width, or the whole parent while full screen.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.widget.FrameLayout;

public class DPDetailVideoLayout extends FrameLayout {
    /** True while the video is shown full screen. */
    public boolean fullScreen;

    public DPDetailVideoLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!fullScreen) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width * 9 / 16, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
