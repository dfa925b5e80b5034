// Stand-in for the pipe view library's SwipeRefreshLoadingStateLayout (no registry serves it): a pull-to-refresh layout around its content.
package com.tz.gg.pipe.view.loadingstate;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshLoadingStateLayout extends SwipeRefreshLayout {
    public SwipeRefreshLoadingStateLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLoadingStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
