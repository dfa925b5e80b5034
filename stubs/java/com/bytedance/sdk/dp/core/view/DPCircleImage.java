// Stand-in for the content SDK's round avatar image: clips the image to a circle.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

public class DPCircleImage extends ImageView {
    public DPCircleImage(Context context) {
        this(context, null);
    }

    public DPCircleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }
}
