/*
 * Marks the content SDK as initialized and attaches the news tab host fragment to a bare activity.
 * It checks that the child container holds a ForwardingFragment whose callbacks are the SDK's news
 * tab fragment, and that the host's loading view is hidden.
 */
package news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ads.feed.DpSdkInitializer;
import app.common.AppContextHolder;
import app.dp.news.item.NewsTabFragment;
import app.news.feed.tab.NewsFragment;
import app.net.holder.ForwardingFragment;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.LocalServer;

/** The news tab host, once the content SDK is ready, shows the SDK's news tabs in place of its loading view. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabHostTest {

    @Test
    public void hostShowsTheContentSdksNewsTabs() throws Exception {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        LocalServer.start();
        // initState is set to true before the host is attached, so the host finds the SDK ready
        // from its start.
        DpSdkInitializer.initState.setValue(true);

        NewsFragment host = new NewsFragment();
        Bundle args = new Bundle();
        args.putInt("", 0);
        host.setArguments(args);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        // One idle runs the work queued by attaching, so the child fragment is in place before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = host.getChildFragmentManager().findFragmentById(R.id.zo4);
        // The SDK's news tab fragment is reached through the ForwardingFragment's callbacks field
        // rather than sitting in the container itself.
        assertTrue(((ForwardingFragment) shown).callbacks instanceof NewsTabFragment);
        assertEquals(View.GONE, host.getBinding().newsLoadingView.getVisibility());
    }
}
