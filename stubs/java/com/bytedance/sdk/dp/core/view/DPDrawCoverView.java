// Stand-in for the content SDK's video cover image: fills the page for portrait videos, fits landscape ones.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DPDrawCoverView extends ImageView {
    public DPDrawCoverView(Context context) {
        this(context, null);
    }

    public DPDrawCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /** Sets the video size the cover stands for. */
    public void OOO0(int width, int height) {
        setScaleType(width > height ? ScaleType.FIT_CENTER : ScaleType.CENTER_CROP);
    }
}
