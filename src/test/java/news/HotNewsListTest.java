/*
 * Starts HotNewsActivity through Robolectric and inspects the fragment in its content view. The
 * first case polls the main looper until the empty view shows, then checks that refreshing has
 * stopped, that there are no items, and that the icon finishes the page. The second case delivers
 * a new intent and checks that the fragment now shown carries the new query in its arguments.
 */
package news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import app.hot.input.listener.ListFragment;
import app.ui.binding2.EmptyRefreshBinding;
import com.vellafen.apiimpl.news.ui.hot.HotNewsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The widget's hot-news page: it hosts the hot list, which asks for its first page and shows the retry view when none comes. */
@RunWith(RobolectricTestRunner.class)
public class HotNewsListTest {

    @Test
    public void hotListShowsRetryWhenNoNewsComes() throws Exception {
        HotNewsActivity page = Robolectric.buildActivity(HotNewsActivity.class).setup().get();
        // One idle lets the posted fragment work run before the content fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = page.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(shown instanceof ListFragment);
        EmptyRefreshBinding binding = ((ListFragment) shown).binding;

        // No hot-list config or news SDK here: the first page fails, the refresh stops and the retry view shows.
        for (int i = 0; i < 200 && binding.emptyState.emptyView.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(View.VISIBLE, binding.emptyState.emptyView.getVisibility());
        assertFalse(binding.refreshLayout.isRefreshing());
        assertEquals(0, ((ListFragment) shown).getAdapter().getItems().size());

        // Clicking the icon finishes the activity; no other view is involved.
        binding.iconView.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aNewQueryOpensItsOwnList() {
        ActivityController<HotNewsActivity> controller = Robolectric.buildActivity(HotNewsActivity.class).setup();
        // The query goes under the same hidden key that the shown fragment's arguments are read
        // with.
        controller.newIntent(new Intent().putExtra("", "rain"));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals("rain", shown.getArguments().getString(""));
    }
}
