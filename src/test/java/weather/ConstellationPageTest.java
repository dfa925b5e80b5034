/*
 * Opens the fortune page by its route inside a bare activity. It checks the activity title, that a
 * web fragment fills the page's own container, and the address its web view loads.
 */
package weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dn.cxs.calendarblue.ui.ConstellationFragment;
import com.web.core.ui.fragment.WebFragment;
import net.ksandroidtyb.fgfctsspeed.cmx.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The fortune page (its route) titles the screen and opens the fortune site in a web page inside its own container. */
@RunWith(RobolectricTestRunner.class)
public class ConstellationPageTest {
    @Test
    public void opensTheFortuneSiteInItsContainer() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConstellationFragment page = (ConstellationFragment) ARouter.getInstance().build("/calendar/constellation/fragment").navigation();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("今日运势", activity.getTitle().toString());
        // The web fragment is looked up in the activity's fragment manager by its container id.
        Fragment web = activity.getSupportFragmentManager().findFragmentById(R.id.c8y);
        assertTrue(web instanceof WebFragment);
        // An identity check that the web view's parent is the container inside this page's view,
        // not another view with the same id.
        assertTrue(page.requireView().findViewById(R.id.c8y) == web.requireView().getParent());
        // The fragment's root view is expected to be the WebView itself. Only the address prefix
        // is fixed.
        String url = shadowOf((WebView) web.requireView()).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://fortune.example/cesuandaquan/"));
    }
}
