// Stand-in for the content SDK's dislike page flipper: a frame that shows one page at a time and keeps each page's top.
package com.bytedance.sdk.dp.core.view.dislike;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import dislike.dialog.HandlerCallbacks;

public class DPPageFlipper extends FrameLayout implements HandlerCallbacks {
    /** Whether pages are measured one by one. */
    public boolean oO0Oo0Oo;
    /** The dialog that owns the pages. */
    public HandlerCallbacks.Callback2 oooO0o0O;
    /** Page count, each page's state, height and top. */
    public int o0ooo000;
    public int[] oO0OOOo;
    public int[] O000O0;
    public int[] o0000oO;
    private int current;

    public DPPageFlipper(Context context) {
        this(context, null);
    }

    public DPPageFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Readies page i: it starts at the top with no height measured yet. */
    public void oO0OOOo0(int i) {
        if (oO0OOOo != null && i < oO0OOOo.length) {
            oO0OOOo[i] = 0;
            O000O0[i] = 0;
            o0000oO[i] = 0;
        }
    }

    /** Shows page i (the child at that index, when there is one) and hides the others. */
    public void OOO0(int i) {
        current = i;
        for (int c = 0; c < getChildCount(); c++) {
            getChildAt(c).setVisibility(c == i ? View.VISIBLE : View.GONE);
        }
    }

    public int getCurrentPage() {
        return current;
    }
}
