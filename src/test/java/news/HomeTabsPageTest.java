/*
 * Builds a bare FragmentActivity and adds HomeTabsFragment to its content view with commitNow, so
 * the fragment's views exist when the test reads its binding. The first two cases set the shared
 * ConfigStore's listeners value before adding the fragment: one uses a "csj" content descriptor
 * and one a resource with status 1 and no descriptor. Each then polls the main looper until the
 * tabs arrive or loading ends. The last two cases build NewsTabView directly and check the
 * typeface it uses when selected and the text it takes from an attribute.
 */
package news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import app.data.resource.Resource;
import app.home.tabs.HomeTabsFragment;
import app.model.parcel.ContentDescriptor;
import app.ui.page.ConfigStore;
import com.vellafen.apiimpl.news.widget.NewsTabView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.LocalServer;

/** The home tabs page loads the served tabs into its tab strip and pager, one news list per tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsPageTest {

    @Test
    public void homeTabsPageShowsTheServedTabs() throws Exception {
        LocalServer.start();
        ConfigStore store = ConfigStore.Companion.getInstance();
        // The store's settings and the config value are all in place before the fragment is added.
        store.setInsertDisabled(false);
        store.setMaxRetries(1);
        store.getListeners().setValue(new Resource<>(0, "", new ContentDescriptor("csj", "")));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeTabsFragment page = new HomeTabsFragment();
        Bundle args = new Bundle();
        // Both page cases pass 1 under the same argument key.
        args.putInt("", 1);
        page.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        // Polls up to 200 × 25 ms = 5 s until the pager adapter has at least one page.
        for (int i = 0; i < 200 && page.getPagerAdapter().getCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        int count = page.getPagerAdapter().getCount();
        assertTrue(count > 0);
        // The adapter the page exposes is the one its pager uses. The strip holds one tab per
        // pager page, and the first tab is drawn with a NewsTabView.
        assertSame(page.getPagerAdapter(), page.getBinding().viewPager.getAdapter());
        assertEquals(count, page.getBinding().tabLayout.getTabCount());
        assertTrue(page.getBinding().tabLayout.getTabAt(0).getCustomView() instanceof NewsTabView);
        // The loading view is hidden once the tabs are in place.
        assertEquals(View.GONE, page.getBinding().loadingView.getVisibility());
    }

    @Test
    public void aFailedTabsLoadShowsTheReloadControl() throws Exception {
        ConfigStore store = ConfigStore.Companion.getInstance();
        Resource<ContentDescriptor> config = store.getListeners().getValue();
        // The value being replaced is saved first so it can be restored.
        store.getListeners().setValue(new Resource<>(1, "", null));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeTabsFragment page = new HomeTabsFragment();
        Bundle args = new Bundle();
        args.putInt("", 1);
        page.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        View reload = page.getBinding().errorLayout.reloadView;
        for (int i = 0; i < 200 && page.getBinding().loadingView.getVisibility() != View.GONE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // Restored before the asserts, so a failing assert cannot leave this config in place for
        // later tests.
        store.getListeners().setValue(config);
        assertEquals(View.GONE, page.getBinding().loadingView.getVisibility());
        // Loading has ended and the reload control is showing instead of the tabs.
        assertEquals(View.VISIBLE, reload.getVisibility());
    }

    @Test
    public void aDeselectedTabReturnsToRegularWeight() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsTabView tab = new NewsTabView(activity);
        // Selecting makes the text bold; deselecting must bring the style back to NORMAL, not
        // leave it bold.
        tab.setSelected(true);
        assertEquals(Typeface.BOLD, tab.getTypeface().getStyle());
        tab.setSelected(false);
        assertEquals(Typeface.NORMAL, tab.getTypeface().getStyle());
    }

    @Test
    public void aTabTakesTheTextOfItsAttributes() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The two-argument constructor takes the text from android:text in the attribute set.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "News").build();
        assertEquals("News", new NewsTabView(activity, attrs).getText().toString());
    }
}
