// Stand-in for the content SDK's scrolling music title: a one-line text that marquees while started.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class DPMarqueeView extends TextView {
    /** 1 while paused. */
    public int paused;
    public DPMarqueeView(Context context) {
        this(context, null);
    }

    public DPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isSelected() {
        return paused == 0 && super.isSelected();
    }

    /** Starts scrolling. */
    public void startScroll() {
        paused = 0;
        setSelected(true);
    }

    /** Stops scrolling. */
    public void stopScroll() {
        paused = 1;
        setSelected(false);
    }
}
