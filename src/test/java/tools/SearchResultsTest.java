/*
 * Drives the search page under Robolectric and checks that one search reaches the result page. The
 * test caches a plain fragment under a key, builds the activity, has its view model search a word,
 * and then drains the main looper so the posted work runs. It then checks the event the model
 * recorded, finds the result fragment by its class-name tag, and walks that fragment's view tree
 * to reach the web view, whose last loaded URL should be the word.
 */
package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import app.base.cache.ExpiringCache;
import app.feature.settings.ui.item.list.SearchViewModel;
import app.search.SearchActivity;
import com.vellafen.module.dazibao.ui.search.SearchResultFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 1: searching a word on the search page opens the result page, which loads the word. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultsTest {
    /**
     * Searches the view tree depth-first and returns the first WebView met in child order, or null
     * when no view in the subtree is one.
     */
    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void searchOpensTheResultPageWithTheWord() {
        ExpiringCache.getInstance().put("Contain:Fragment", new Fragment());
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class).setup().get();
        SearchViewModel model = new ViewModelProvider(page).get(SearchViewModel.class);

        model.search("weather", page);
        // Runs the work the search posted to the main looper; without this the fragment
        // transaction and the web load have not run when the checks read them.
        shadowOf(Looper.getMainLooper()).idle();

        // String.valueOf turns a null event into the text "null", so a missing event fails the
        // comparison instead of throwing.
        assertEquals("weather", String.valueOf(model.getSearchEvents().get()));
        Fragment result = page.getSupportFragmentManager().findFragmentByTag(SearchResultFragment.class.getName());
        assertTrue(result instanceof SearchResultFragment);
        WebView web = findWebView(result.requireView());
        assertEquals("weather", shadowOf(web).getLastLoadedUrl());
    }
}
