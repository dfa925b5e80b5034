/*
 * Sets the content descriptor in ConfigStore, then creates page 0 named home through the
 * PageFragment navigator and attaches it. After one idle it checks that the container holds a
 * HomeTabsFragment in its zo4 slot and has hidden its placeholder view.
 */
package news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.ad.container.ImageFragment;
import app.core.feature.page.binding.ContainerBinding;
import app.data.resource.Resource;
import app.home.tabs.HomeTabsFragment;
import app.model.parcel.ContentDescriptor;
import app.ui.page.ConfigStore;
import app.ui.page.PageFragment;
import net.ksandroidtyb.fgfctsspeed.cmx.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.LocalServer;

/** A page made through the page navigator the app registers at start swaps its placeholder for the home tabs page when the content config is known. */
@RunWith(RobolectricTestRunner.class)
public class PageContainerTest {

    @Test
    public void pageShowsTheHomeTabsWhenTheConfigArrives() throws Exception {
        LocalServer.start();
        ConfigStore store = ConfigStore.Companion.getInstance();
        // The config is in the listeners before the page is created, so it is already there when
        // the page attaches.
        store.getListeners().setValue(new Resource<>(0, "", new ContentDescriptor("csj", "")));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment page = PageFragment.Companion.getInstance().createFragment(0, "home");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The navigator's fragment must be an ImageFragment with a ContainerBinding, or these
        // casts throw.
        ImageFragment container = (ImageFragment) page;
        ContainerBinding binding = (ContainerBinding) container.getBinding();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(container.childFragment instanceof HomeTabsFragment);
        assertEquals(View.GONE, binding.container.getVisibility());
        // childFragment must be the very fragment in the zo4 slot, not only a field holding one.
        assertSame(container.childFragment, container.getChildFragmentManager().findFragmentById(R.id.zo4));
    }
}
