/*
 * Checks the close-ad dialog page against a stub loader put into the process-wide SessionLogger
 * slot. Creating the page with a unit id makes it request that ad into its bound container. The
 * stub answers SHOW_SUCCESS at once, and a click on the close button adds CLOSE to the page's
 * status listener and finishes the host activity. A second test recreates the activity and expects
 * the ad to be requested again. Because the slot is shared, the @After hook clears it after each
 * test.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ad.databinding.XytBinding;
import app.ad.flow.closedialog.AdCloseDialogFragment;
import app.ad.listener.Resolver;
import app.ad.listener.SessionLogger;
import app.ad.model.AdResult;
import app.ad.model.slot.AdRequest;
import app.ads.view.host.ViewHost;
import app.ads.view.host.ViewHostCallback;
import app.data.resource.ResultCallback;
import com.vellafen.api.biz.ad.entity.ad.AdStatus;

/** The close-ad page of a flow: its ad is loaded into its container, and its close button ends the page. */
@RunWith(RobolectricTestRunner.class)
public class CloseDialogPageTest {

    /** A loader as the program installs one: it shows each requested ad at once. */
    static final class ShowingLoader implements Resolver {
        /**
         * Kept so the tests can see which unit id was asked for and which host view the ad was
         * handed.
         */
        AdRequest lastRequest;
        ViewHost lastHost;

        @Override public boolean contains(String type) { return true; }

        @Override public ViewHostCallback requestAd(AdRequest item, ViewHost host, ResultCallback<AdResult<AdRequest>> callback) {
            lastRequest = item;
            lastHost = host;
            // Answering synchronously inside requestAd means SHOW_SUCCESS reaches the page's
            // listener before commitNow returns, which is why it comes first in the heard list.
            callback.accept(new AdResult<>(item, AdStatus.SHOW_SUCCESS, ""));
            return null;
        }

        @Override public boolean register(String type, ResultCallback<AdResult<AdRequest>> callback) { return true; }

        @Override public boolean accept2(boolean flag) { return flag; }
    }

    @After
    public void uninstall() {
        // Clearing the shared loader slot keeps one test's stub from serving the next test's
        // pages.
        SessionLogger.Companion.getInstance().value = null;
    }

    @Test
    public void thePageShowsItsAdAndItsCloseButtonReportsCloseAndEndsTheHost() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShowingLoader loader = new ShowingLoader();
        SessionLogger.Companion.getInstance().value = loader;
        List<AdStatus> heard = new ArrayList<>();
        AdCloseDialogFragment page = AdCloseDialogFragment.Companion.create("close_dialog", heard::add);
        // commitNow runs the fragment through view creation synchronously, so the ad request has
        // already been made when the assertions below run.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        XytBinding binding = (XytBinding) page.getBinding();
        assertEquals("close_dialog", loader.lastRequest.getAdUnitId());
        // The host given to the loader must sit inside the binding's ad container, so the ad lands
        // in the page's own layout.
        assertSame(binding.adContainer, loader.lastHost.getParent());
        binding.closeButton.performClick();
        // Order matters: first the show result from the load, then CLOSE from the button.
        assertEquals(Arrays.asList(AdStatus.SHOW_SUCCESS, AdStatus.CLOSE), heard);
        assertTrue(host.isFinishing());
    }

    @Test
    public void thePageMadeAgainAfterARotationLoadsTheSameAd() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        ShowingLoader loader = new ShowingLoader();
        SessionLogger.Companion.getInstance().value = loader;
        AdCloseDialogFragment page = AdCloseDialogFragment.Companion.create("close_dialog", status -> { });
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Cleared so that the assertion after recreate can only pass if the recreated page issues
        // a fresh request.
        loader.lastRequest = null;

        // recreate destroys and rebuilds the activity, and the fragment manager restores the page
        // from saved state; the restored page must still know its unit id.
        host.recreate();
        assertEquals("close_dialog", loader.lastRequest.getAdUnitId());
    }
}
