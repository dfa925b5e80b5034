/*
 * Checks under Robolectric that the search activity mounts a fragment placed in the shared
 * expiring cache under "Contain:Fragment" into its container and finishes on request. It also
 * checks that navigating the ARouter path records a start intent which, replayed into a built
 * activity, yields a TagPickerFragment in that same container. The cache must be seeded before
 * setup(), because the lookup runs straight after it.
 */
package news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.fragment.app.Fragment;
import app.base.cache.ExpiringCache;
import app.feature.settings.ui.item.list.TagPickerFragment;
import app.search.SearchActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 5: the search page hosts the fragment handed to it on a white window and closes with it; opened by its route, it shows its search fragment. */
@RunWith(RobolectricTestRunner.class)
public class SearchPageTest {

    @Test
    public void showsTheHandedFragmentAndClosesWhenItIsTheShownOne() {
        Fragment result = new Fragment();
        ExpiringCache.getInstance().put("Contain:Fragment", result);

        // setup() drives create, start and resume, so the fragment transaction has completed
        // before the lookups below.
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity page = controller.get();

        assertSame(result, page.getSupportFragmentManager().findFragmentById(page.containerId));
        // The cast assumes the decor background is a ColorDrawable; any other drawable fails with
        // ClassCastException rather than an assertion error.
        assertEquals(Color.WHITE, ((ColorDrawable) page.getWindow().getDecorView().getBackground()).getColor());

        // Under Robolectric, finish() marks the activity as finishing without destroying it, so
        // isFinishing() can be read right after.
        page.closeActivity();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theRouteOpensTheSearchPageWithItsSearchFragment() {
        Application app = RuntimeEnvironment.getApplication();
        // Navigation does not create the activity here; it only records the started intent, which
        // the next line takes from the application shadow.
        ARouter.getInstance().build("/dazibao/page/searching").navigation(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        // Replaying the recorded intent lets any extras the route added reach the activity's
        // creation.
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class, opened).setup().get();
        assertTrue(page.getSupportFragmentManager().findFragmentById(page.containerId) instanceof TagPickerFragment);
    }
}
