/*
 * Swipe-to-refresh handler that reloads the list by calling refreshData on the held ListFragment,
 * the same call the retry click makes.
 */
package app.hot.input.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.crash.util.CrashUtils;
import app.runtime.intrinsics.NullChecks;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ListFragment host;

    public RefreshListener(ListFragment listFragment) {
        this.host = listFragment;
    }

    @Override
    public final void onRefresh() {
        ListFragment listFragment = this.host;
        ListFragment.Companion companion = ListFragment.Companion;
        // A null fragment fails here with an exception rather than at the refreshData call.
        NullChecks.checkNotNullParameter(listFragment, CrashUtils.xorDecodeString(new byte[0], 21));
        listFragment.refreshData();
    }
}
