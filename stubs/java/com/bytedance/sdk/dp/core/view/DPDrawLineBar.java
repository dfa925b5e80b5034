// Stand-in for the content SDK's draw-feed loading line: a frame holding the thin bar that the feed's animator fades and stretches.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DPDrawLineBar extends FrameLayout {
    public final View barView;

    public DPDrawLineBar(Context context) {
        this(context, null);
    }

    public DPDrawLineBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        barView = new View(context);
        barView.setBackgroundColor(Color.WHITE);
        addView(barView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
