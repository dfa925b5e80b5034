// Stand-in for the contrarywind wheel picker view (not served by Maven Central): holds its adapter, its scroll
// offset and the timer that runs a fling (app.wheel.view.FlingListener); it draws no items.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

import widget.wheel.adapter.WheelAdapter;

public class WheelView extends View {
    /** How the divider lines around the selected item are drawn. */
    public enum DividerType {
        FILL, WRAP, CIRCLE
    }

    private WheelAdapter adapter;

    /** The items' scroll offset in pixels. */
    public volatile float totalScrollY;
    /** The timer of the running fling, and the fling's future. */
    public final ScheduledExecutorService mExecutor = Executors.newSingleThreadScheduledExecutor();
    public ScheduledFuture<?> mFuture;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /** Stops the running fling, if any. */
    public void cancelFuture() {
        if (mFuture != null && !mFuture.isCancelled()) {
            mFuture.cancel(true);
            mFuture = null;
        }
    }
}
