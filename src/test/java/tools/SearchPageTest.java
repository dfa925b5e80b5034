/*
 * Drives the search page: a TagPickerFragment placed in ExpiringCache under "Contain:Fragment"
 * before SearchActivity is built, so the test holds the same page the activity shows. One test
 * puts three hot words into the KvStore cache, waits for three tags, lays the list out and taps
 * the first tag. The other types into the search input and taps the button. Each expects a
 * SearchResultFragment, tagged with its class name, carrying the word under the "" argument key. A
 * blank input must open nothing.
 */
package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.base.cache.ExpiringCache;
import app.feature.settings.ui.item.list.TagPickerFragment;
import app.repo.kv.lite.KvStore;
import app.search.SearchActivity;
import app.ui.binding.SearchPageBinding;
import com.vellafen.module.dazibao.ui.search.SearchResultFragment;
import com.tencent.mmkv.MMKV;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The search page (TagPickerFragment in the search container) shows the hot words as tags; a tapped tag opens its results. */
@RunWith(RobolectricTestRunner.class)
public class SearchPageTest {
    /**
     * This runs before each test so a value left by another test cannot be read as this test's
     * cached words.
     */
    @Before
    public void clearTheSharedHiddenKey() {
        // Tests share one JVM and the key-value stand-in: an earlier test may leave a long under the hidden key "".
        MMKV.defaultMMKV().removeValueForKey("");
    }

    @Test
    public void hotWordTagsShowAndATappedTagOpensItsResults() throws Exception {
        // fresh cached hot words (the hidden cache key reads as ""), so the page needs no network
        KvStore.INSTANCE.getRxDelegate().putStringAsync("", "[{\"keyword\":\"alpha\"},{\"keyword\":\"beta\"},{\"keyword\":\"gamma\"}]").blockingGet();
        // The page is cached before the activity is built, so the activity picks up this instance
        // and the binding read below is the live one.
        TagPickerFragment page = new TagPickerFragment();
        ExpiringCache.getInstance().put("Contain:Fragment", page);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();

        RecyclerView tags = page.<SearchPageBinding>getBindingAs().resultList;
        // The loop idles and sleeps 10 ms per round, up to 200 rounds, until the adapter exists
        // and holds all three words.
        for (int i = 0; i < 200 && (tags.getAdapter() == null || tags.getAdapter().getItemCount() < 3); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(3, tags.getAdapter().getItemCount());
        // Without a measure and layout pass the RecyclerView has no child views, and getChildAt(0)
        // would be null.
        tags.measure(1080, 1920);
        tags.layout(0, 0, 1080, 1920);
        // Each tag item is a ViewGroup whose first child is the word's TextView.
        TextView first = (TextView) ((ViewGroup) tags.getChildAt(0)).getChildAt(0);
        String word = first.getText().toString();
        // Which word comes first is not fixed, so any of the three is accepted.
        assertTrue(word, word.equals("alpha") || word.equals("beta") || word.equals("gamma"));

        tags.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment results = activity.getSupportFragmentManager().findFragmentByTag(SearchResultFragment.class.getName());
        assertNotNull(results);
        // The results page gets the tapped word under the "" argument key.
        assertEquals(word, results.getArguments().getString(""));
    }

    @Test
    public void theSearchButtonSearchesTheTrimmedInputAndIgnoresABlankOne() {
        TagPickerFragment page = new TagPickerFragment();
        ExpiringCache.getInstance().put("Contain:Fragment", page);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        SearchPageBinding binding = page.getBindingAs();
        String tag = SearchResultFragment.class.getName();

        // Three spaces trim to empty, so the search button must open no results page.
        binding.searchInput.setText("   ");
        binding.searchButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(tag));

        // "  delta " trims to "delta", which is the word the results page must receive.
        binding.searchInput.setText("  delta ");
        binding.searchButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment results = activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(results);
        assertEquals("delta", results.getArguments().getString(""));
    }
}
