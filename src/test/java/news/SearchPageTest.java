package news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.fragment.app.Fragment;
import app.base.cache.ExpiringCache;
import app.search.SearchActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 5: the search page hosts the fragment handed to it on a white window and closes with it. */
@RunWith(RobolectricTestRunner.class)
public class SearchPageTest {

    @Test
    public void showsTheHandedFragmentAndClosesWhenItIsTheShownOne() {
        Fragment result = new Fragment();
        ExpiringCache.getInstance().put("Contain:Fragment", result);

        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity page = controller.get();

        assertSame(result, page.getSupportFragmentManager().findFragmentById(page.containerId));
        assertEquals(Color.WHITE, ((ColorDrawable) page.getWindow().getDecorView().getBackground()).getColor());

        page.closeActivity();
        assertTrue(page.isFinishing());
    }
}
