// Stand-in for the content SDK's scrolling music title: a one-line text that marquees while started.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class DPMarqueeView extends TextView {
    /** 1 while paused. */
    public int oooO0o0O;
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
        return oooO0o0O == 0 && super.isSelected();
    }

    /** Starts scrolling. */
    public void OOO0() {
        oooO0o0O = 0;
        setSelected(true);
    }

    /** Stops scrolling. */
    public void oO0OOOo0() {
        oooO0o0O = 1;
        setSelected(false);
    }
}
