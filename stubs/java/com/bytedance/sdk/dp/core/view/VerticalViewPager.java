// Stand-in for the content SDK's full-screen feed pager: a ViewPager over the feed adapter.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class VerticalViewPager extends ViewPager {
    public VerticalViewPager(Context context) {
        super(context);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public c_2 getAdapter() {
        return (c_2) super.getAdapter();
    }

    /** Moves to a page. */
    public void O000O0(int item, boolean smoothScroll) {
        setCurrentItem(item, smoothScroll);
    }
}
