// Stand-in for the content SDK's dislike page flipper: a frame that shows one page at a time and keeps each page's top.
package com.bytedance.sdk.dp.core.view.dislike;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import dislike.dialog.HandlerCallbacks;

public class DPPageFlipper extends FrameLayout implements HandlerCallbacks {
    /** Whether pages are measured one by one. */
    public boolean measureOneByOne;
    /** The dialog that owns the pages. */
    public HandlerCallbacks.Callback2 owner;
    /** Page count, each page's state, height and top. */
    public int pageCount;
    public int[] pageStates;
    public int[] pageHeights;
    public int[] pageTops;
    private int current;

    public DPPageFlipper(Context context) {
        this(context, null);
    }

    public DPPageFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Readies page i: it starts at the top with no height measured yet. */
    public void resetPage(int i) {
        if (pageStates != null && i < pageStates.length) {
            pageStates[i] = 0;
            pageHeights[i] = 0;
            pageTops[i] = 0;
        }
    }

    /** Shows page i (the child at that index, when there is one) and hides the others. */
    public void showPage(int i) {
        current = i;
        for (int c = 0; c < getChildCount(); c++) {
            getChildAt(c).setVisibility(c == i ? View.VISIBLE : View.GONE);
        }
    }

    public int getCurrentPage() {
        return current;
    }
}
