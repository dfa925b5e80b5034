/*
 * Observes a Boolean that decides whether NewsFragment can show its news content. True hides
 * newsLoadingView and builds a DPSdk news widget from the view model's createParams(): a
 * single-tab widget when tabIndex is 1, a tabbed one otherwise. It then adds the widget's fragment
 * to the child fragment manager in container R.id.zo4 with an empty tag. False instead calls
 * DpSdkInitializer.initSdk with the fragment's context and the view model's latestUrl.
 */
package app.news.feed.tab;

import android.content.Context;

import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.IDPWidget;

import java.util.Objects;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import app.ads.feed.DpSdkInitializer;
import app.crash.util.CrashUtils;
import app.crypto.decode.Base64Decoder;
import app.runtime.intrinsics.NullChecks;
import app.core.feature.content.databinding.ExecutorDelegate;
import app.crash.log.FragmentHelper;

public final class TabContentObserver implements Observer {
    public final NewsFragment tabFragment;

    public TabContentObserver(NewsFragment newsFragment) {
        this.tabFragment = newsFragment;
    }

    // On true, hides the empty view and attaches the news widget; otherwise passes the view model's URL to DpSdkInitializer.
    @Override
    public final void onChanged(Object obj) {
        IDPWidget widget;
        NewsFragment newsFragment = this.tabFragment;
        Boolean bool = (Boolean) obj;
        NewsFragment.Companion companion = NewsFragment.Companion;
        NullChecks.checkNotNullParameter(newsFragment, CrashUtils.xorDecodeString(new byte[0], 57));
        // A null value throws here, so only true or false reach the branch below.
        NullChecks.checkNotNullMessage(bool, Base64Decoder.decodeBase64Keyed(new byte[0], 122));
        if (bool.booleanValue()) {
            newsFragment.getBinding().newsLoadingView.setVisibility(View.GONE);
            NewsViewModel newsViewModel = (NewsViewModel) newsFragment.getViewModel();
            int i = newsFragment.tabIndex;
            Objects.requireNonNull(newsViewModel);
            // Only tabIndex 1 gets the one-tab widget. For example, 0 and 2 both build the tabbed
            // widget.
            if (i == 1) {
                widget = DPSdk.factory().createNewsOneTab(newsViewModel.createParams());
                NullChecks.checkNotNullMessage(widget, Base64Decoder.decodeBase64Keyed(new byte[0], 22));
            } else {
                widget = DPSdk.factory().createNewsTabs(newsViewModel.createParams());
                NullChecks.checkNotNullMessage(widget, CrashUtils.xorDecodeString(new byte[0], 254));
            }
            // The widget's fragment is added as a child, so it follows NewsFragment's own
            // lifecycle and is destroyed with it.
            Fragment fragment = widget.getFragment();
            NullChecks.checkNotNullMessage(fragment, Base64Decoder.decodeBase64Keyed(new byte[0], 120));
            FragmentHelper fragmentHelper = FragmentHelper.INSTANCE;
            FragmentManager childFragmentManager = newsFragment.getChildFragmentManager();
            NullChecks.checkNotNullMessage(childFragmentManager, Base64Decoder.decodeBase64Keyed(new byte[0], 222));
            // The empty tag means the fragment is located by its container id rather than by tag.
            fragmentHelper.addFragment(childFragmentManager, fragment, R.id.zo4, "");
            return;
        }
        // This path attaches no widget. It only hands the context and URL to initSdk.
        DpSdkInitializer dpSdkInitializer = DpSdkInitializer.INSTANCE;
        // requireContext throws IllegalStateException when the fragment is not attached, so a
        // false value must arrive while the fragment is attached.
        Context requireContext = newsFragment.requireContext();
        NullChecks.checkNotNullMessage(requireContext, Base64Decoder.decodeBase64Keyed(new byte[0], 22));
        DpSdkInitializer.initSdk(requireContext, ((NewsViewModel) newsFragment.getViewModel()).latestUrl);
    }
}
