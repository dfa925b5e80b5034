/*
 * Pull-to-refresh listener that checks its stored NewsSingleFragment is non-null and asks it to
 * refresh its data. The fragment reference is set once in the constructor and never changed.
 */
package app.news.single;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.runtime.intrinsics.NullChecks;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final NewsSingleFragment presenter;

    public RefreshListener(NewsSingleFragment newsSingleFragment) {
        this.presenter = newsSingleFragment;
    }

    @Override
    public final void onRefresh() {
        NewsSingleFragment this_$iv = this.presenter;
        NewsSingleFragment.Companion companion = NewsSingleFragment.Companion;
        NullChecks.checkNotNullParameter(this_$iv,app.crypto.decode.Base64Decoder.decodeBase64Keyed(new byte[]{}, 21));
        this_$iv.refreshData();
    }
}
