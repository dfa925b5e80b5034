/*
 * Click handler that checks its stored HomeTabsFragment is non-null and then asks that fragment to
 * load its data again, so any view wired to it restarts the tabs request.
 */
package app.home.tabs;

import android.view.View;

import app.runtime.intrinsics.NullChecks;

public final class ReloadClickListener implements android.view.View.OnClickListener {
    public final HomeTabsFragment presenter;

    public ReloadClickListener(HomeTabsFragment homeTabsFragment) {
        this.presenter = homeTabsFragment;
    }

    @Override
    public final void onClick(View it) {
        HomeTabsFragment this_$iv = this.presenter;
        HomeTabsFragment.Companion companion = HomeTabsFragment.Companion;
        NullChecks.checkNotNullParameter(this_$iv,app.crash.util.CrashUtils.xorDecodeString(new byte[]{}, 159));
        this_$iv.loadData();
    }
}
