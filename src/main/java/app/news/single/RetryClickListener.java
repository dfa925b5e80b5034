/*
 * Click handler that checks its stored NewsSingleFragment is non-null and calls refreshData. This
 * is the same method the pull-to-refresh listener calls, so a click behaves like a manual refresh.
 */
package app.news.single;

import android.view.View;

import app.runtime.intrinsics.NullChecks;

public final class RetryClickListener implements android.view.View.OnClickListener {
    public final NewsSingleFragment presenter;

    public RetryClickListener(NewsSingleFragment newsSingleFragment) {
        this.presenter = newsSingleFragment;
    }

    @Override
    public final void onClick(View it) {
        NewsSingleFragment this_$iv = this.presenter;
        NewsSingleFragment.Companion companion = NewsSingleFragment.Companion;
        NullChecks.checkNotNullParameter(this_$iv,app.crash.util.CrashUtils.xorDecodeString(new byte[]{}, 200));
        this_$iv.refreshData();
    }
}
