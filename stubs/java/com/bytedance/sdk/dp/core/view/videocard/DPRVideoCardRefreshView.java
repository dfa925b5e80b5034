// Stand-in for the content SDK's load view at the end of the video card row: a bar filled to the pull progress (0 to 1).
package com.bytedance.sdk.dp.core.view.videocard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class DPRVideoCardRefreshView extends ProgressBar {
    public DPRVideoCardRefreshView(Context context) {
        this(context, null);
    }

    public DPRVideoCardRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public void setProgress(float fraction) {
        setProgress(Math.round(fraction * 100));
    }
}
