// Stand-in for the content SDK's draw-feed swipe guide: a frame with the hand image that the guide's animators slide up.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class DPDrawGuideView extends FrameLayout {
    public final ImageView handView;
    /** How far the hand slides, in pixels (upwards). */
    public float slideDistance;

    public DPDrawGuideView(Context context) {
        this(context, null);
    }

    public DPDrawGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        handView = new ImageView(context);
        handView.setBackgroundColor(Color.WHITE);
        int size = (int) (48 * density);
        addView(handView, new LayoutParams(size, size, Gravity.CENTER));
        slideDistance = -120 * density;
    }
}
