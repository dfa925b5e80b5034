// Stand-in for the pipe view library's SwipeRefreshLoadingStateLayout (no registry serves it): a pull-to-refresh layout around its content, with an error state view.
package com.tz.gg.pipe.view.loadingstate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshLoadingStateLayout extends SwipeRefreshLayout {
    /** The view shown when loading failed; its owner adds it and fills it. */
    public final StateView errorView;

    public SwipeRefreshLoadingStateLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLoadingStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        errorView = new StateView(new FrameLayout(context));
    }

    /** Takes the state views out of any parent, so that one can be added again. */
    public void configureViews() {
        ViewGroup parent = (ViewGroup) errorView.view.getParent();
        if (parent != null) {
            parent.removeView(errorView.view);
        }
    }

    public static final class StateView {
        public final FrameLayout view;

        StateView(FrameLayout view) {
            this.view = view;
        }
    }
}
