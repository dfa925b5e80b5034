/*
 * Three checks on the content SDK's page host and its network receiver under Robolectric. Host is
 * a minimal FragmentContainerActivity that supplies a plain Fragment. It is used to test where
 * that fragment is placed and that recreating the activity does not add a second one. The last
 * test resets NetworkChangeReceiver's static state, drives its shared instance directly with two
 * connectivity broadcasts, and counts the changes a registered ReportListener receives.
 */
package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Window;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.common.AppContextHolder;
import app.sdk.content.core.activity.FragmentContainerActivity;
import app.sdk.content.core.activity.NetworkChangeReceiver;
import app.sdk.content.core.activity.ReportListener;
import stubs.server.LocalServer;

/** The content SDK's page host and its network-change broadcast. */
@RunWith(RobolectricTestRunner.class)
public class ContentPageHostTest {

    /**
     * Public and static so Robolectric can instantiate it. configureWindow does nothing, so only
     * the base activity's own layout is under test.
     */
    public static class Host extends FragmentContainerActivity {
        @Override
        public void configureWindow(Window window) {
        }

        @Override
        public Fragment createFragment() {
            return new Fragment();
        }
    }

    @Test
    public void containerHostsItsFragmentInTheContentArea() {
        // setup drives the activity through create, start and resume before the fragment lookups
        // below.
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Fragment shown = host.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertSame(host.fragment, shown);
        // The content sits under the overlay layer in the root the base activity builds.
        assertSame(host.contentView, ((android.view.ViewGroup) host.extraContainer.getParent()).getChildAt(0));
    }

    @Test
    public void recreatedContainerKeepsOneFragment() {
        // recreate destroys the activity and rebuilds it with its saved state. If the new instance
        // added its own fragment on top of the restored one, the manager would hold two.
        Host host = Robolectric.buildActivity(Host.class).setup().recreate().get();
        assertEquals(1, host.getSupportFragmentManager().getFragments().size());
        // The new instance's fragment field must point at the restored fragment, not at a fresh
        // copy.
        assertSame(host.fragment, host.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
    }

    @Test
    public void connectivityChangeReachesListenersOnce() throws Exception {
        // The second broadcast asks for a token; the request goes to the local server.
        LocalServer.start();
        Context app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        // lastNetworkType and initialEvent are static and may keep values from earlier tests.
        // Resetting them makes the first broadcast start from type 0.
        NetworkChangeReceiver.lastNetworkType = 0;
        NetworkChangeReceiver.initialEvent.set(true);
        final List<int[]> changes = new ArrayList<>();
        ReportListener listener = new ReportListener() {
            @Override
            public void onNetworkChanged(int oldType, int newType) {
                changes.add(new int[]{oldType, newType});
            }
        };
        NetworkChangeReceiver.addListener(listener);
        try {
            Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
            NetworkChangeReceiver.instance.onReceive(app, intent);
            NetworkChangeReceiver.instance.onReceive(app, intent);
        } finally {
            // Removed in a finally block so the listener does not stay in the static list when a
            // broadcast throws.
            NetworkChangeReceiver.removeListener(listener);
        }
        // The first broadcast moves from "no network" to the connected type; the same type again is no change.
        assertEquals(1, changes.size());
        assertEquals(0, changes.get(0)[0]);
        // The new type is compared with what AppContextHolder reports for Robolectric's
        // connectivity state, not with a fixed constant.
        assertEquals(AppContextHolder.getNetworkType(app), changes.get(0)[1]);
    }
}
