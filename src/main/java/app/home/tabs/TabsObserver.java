/*
 * Observes a Resource holding a list of name/value pairs and turns it into the home screen's tabs.
 * On a non-empty success, it attaches the fragment's pager adapter once and hands the adapter the
 * list. It then gives each existing tab the matching pair's name as its text and a NewsTabView as
 * its custom view. An empty success or a failure shows the empty or reload view only when the
 * adapter has no pages yet, so pages loaded earlier stay on screen. A failure also shows a short
 * toast.
 */
package app.home.tabs;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.vellafen.apiimpl.news.widget.NewsTabView;

import java.util.Collection;
import java.util.List;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import app.ads.feed.MultiTypeRegistry;
import app.data.resource.Resource;
import androidx.lifecycle.Observer;
import app.model.parcel.NameValuePair;
import app.runtime.intrinsics.NullChecks;

public final class TabsObserver implements Observer {
    public final HomeTabsFragment presenter;

    public TabsObserver(HomeTabsFragment homeTabsFragment) {
        this.presenter = homeTabsFragment;
    }

    @Override
    public final void onChanged(Object it) {
        HomeTabsFragment this_$iv = this.presenter;
        Resource<List<NameValuePair>> result = (Resource) it;
        HomeTabsFragment.Companion companion = HomeTabsFragment.Companion;
        NullChecks.checkNotNullParameter(this_$iv,app.crash.util.CrashUtils.xorDecodeString(new byte[]{}, 203));
        NullChecks.checkNotNullMessage(result,app.crash.util.CrashUtils.xorDecodeString(new byte[]{}, 144));
        // The loading indicator is hidden before any branch, so it goes away on success, empty
        // result and failure alike.
        this_$iv.getBinding().loadingView.setVisibility(View.GONE);
        if (result.isSuccess()) {
            List list = (List) result.data;
            if (true ^ (list == null || list.isEmpty())) {
                // The adapter is attached only on the first non-empty result; later results reuse
                // the same adapter and only swap its list.
                if (this_$iv.getBinding().viewPager.getAdapter() == null) {
                    this_$iv.getBinding().viewPager.setAdapter(this_$iv.getPagerAdapter());
                }
                HomeTabsFragment.TabPagerAdapter $this$submitList$iv = this_$iv.getPagerAdapter();
                // The list is replaced and the adapter notified before the tab count is read, so
                // the loop sees whatever tabs the layout holds after the change.
                $this$submitList$iv.fragments = list;
                $this$submitList$iv.notifyDataSetChanged();
                int tabCount = this_$iv.getBinding().tabLayout.getTabCount();
                if (tabCount > 0) {
                    int i = 0;
                    // Visits tab indices from 0 up to tabCount minus 1; for example, 3 tabs gives
                    // indices 0, 1 and 2. The same index is used to read the adapter's list, so
                    // that list must hold at least as many entries as there are tabs.
                    do {
                        int i2 = i;
                        i++;
                        TabLayout.Tab tab = this_$iv.getBinding().tabLayout.getTabAt(i2);
                        if (tab != null) {
                            List it2 = this_$iv.getPagerAdapter().fragments;
                            NameValuePair nameValuePair = it2 != null ? (NameValuePair) it2.get(i2) : null;
                            if (nameValuePair != null) {
                                // The name is set as the tab's own text and again on the custom
                                // view that replaces the tab's default look.
                                tab.setText(nameValuePair.name);
                                MultiTypeRegistry multiTypeRegistry = MultiTypeRegistry.INSTANCE;
                                Context this_$iv$iv = this_$iv.requireContext();
                                NullChecks.checkNotNullMessage(this_$iv$iv,app.crash.util.CrashUtils.xorDecodeString(new byte[]{}, 174));
                                Context it3 = this_$iv$iv;
                                NullChecks.checkNotNullParameter(it3,app.crypto.decode.Base64Decoder.decodeBase64Keyed(new byte[]{}, 247));
                                NameValuePair nameValuePair$iv = nameValuePair;
                                NullChecks.checkNotNullParameter(nameValuePair$iv,app.crypto.decode.Base64Decoder.decodeBase64Keyed(new byte[]{}, 135));
                                NewsTabView $this$_set_tab_customView__u24lambda_u2d4 = new NewsTabView(it3);
                                $this$_set_tab_customView__u24lambda_u2d4.setText(nameValuePair$iv.name);
                                // 18sp base text size, multiplied by the scaler's factor
                                $this$_set_tab_customView__u24lambda_u2d4.setBaseTextSize(18.0f);
                                $this$_set_tab_customView__u24lambda_u2d4.setTextColor(ContextCompat.getColorStateList(it3, R.color.wd3));
                                tab.setCustomView((View) $this$_set_tab_customView__u24lambda_u2d4);
                            }
                        }
                    } while (i < tabCount);
                }
            } else {
                // Successful but empty result: the empty view appears only if no pages are shown
                // yet; otherwise the old tabs stay as they are.
                Collection fragments = this_$iv.getPagerAdapter().fragments;
                if (fragments == null || fragments.isEmpty()) {
                    this_$iv.getBinding().emptyState.emptyView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Failure: the reload view appears only when there are no pages to keep showing, but
            // the toast below is shown on every failure.
            Collection fragments = this_$iv.getPagerAdapter().fragments;
            if (fragments == null || fragments.isEmpty()) {
                this_$iv.getBinding().errorLayout.reloadView.setVisibility(View.VISIBLE);
            }
            Toast.makeText(this_$iv.requireContext(), app.crash.util.CrashUtils.xorDecodeString(new byte[]{}, 21), Toast.LENGTH_SHORT).show();
        }
    }
}
