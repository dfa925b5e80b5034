/*
 * Checks the interstitial path. AdLoader starts AdActivity for a slot when the installed loader
 * has an ad ready. The screen then requests the ad with a host inside its frame_top view and an
 * AdStatusBinder as the request's fallback. It passes every status on to the caller and finishes
 * once the ad reports ERROR. When the loader has no ad ready, load returns false, no activity
 * starts and the caller hears only ERROR. InterstitialLoader is set into the facade's value field,
 * and teardown clears it.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ad.listener.Resolver;
import app.ad.listener.SessionLogger;
import app.ad.load.AdLoader;
import app.ad.model.AdResult;
import app.ad.model.slot.AdRequest;
import app.ad.status.view.AdStatusBinder;
import app.ads.view.host.ViewHost;
import app.ads.view.host.ViewHostCallback;
import app.data.resource.ResultCallback;
import com.vellafen.api.biz.ad.AdActivity;
import com.vellafen.api.biz.ad.entity.ad.AdStatus;
import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Interstitial: the ad loader opens the ad screen for a slot, the ad is shown in its top frame, and its end closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class AdScreenTest {

    /** A loader as the program installs one: it holds an ad for the slots it is told about. */
    static final class InterstitialLoader implements Resolver {
        /**
         * The ready flag decides both contains and register, so a single flag switches the loader
         * between having an ad and having none.
         */
        final boolean ready;
        AdRequest lastRequest;
        ViewHost lastHost;

        InterstitialLoader(boolean ready) { this.ready = ready; }

        @Override public boolean contains(String type) { return ready; }

        /**
         * Reports SHOW_SUCCESS and then ERROR right away. The ERROR is what drives the screen to
         * finish, and the test expects both statuses in this order.
         */
        @Override public ViewHostCallback requestAd(AdRequest item, ViewHost host, ResultCallback<AdResult<AdRequest>> callback) {
            lastRequest = item;
            lastHost = host;
            callback.accept(new AdResult<>(item, AdStatus.SHOW_SUCCESS, ""));
            callback.accept(new AdResult<>(item, AdStatus.ERROR, ""));
            return null;
        }

        @Override public boolean register(String type, ResultCallback<AdResult<AdRequest>> callback) { return ready; }

        @Override public boolean accept2(boolean flag) { return flag; }
    }

    @After
    public void uninstall() {
        // The facade is a singleton, so a loader left installed would reach the other tests.
        SessionLogger.Companion.getInstance().value = null;
    }

    @Test
    public void adScreenShowsTheAdInItsTopFrameAndClosesWhenItEnds() {
        // the app's first screen has come forward, so its ad initializer has run
        Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup();
        InterstitialLoader loader = new InterstitialLoader(true);
        SessionLogger.Companion.getInstance().value = loader;
        Application app = RuntimeEnvironment.getApplication();
        List<AdStatus> heard = new ArrayList<>();

        // The application serves as the context, and loadById returns true when the ad screen is
        // started.
        assertTrue(AdLoader.INSTANCE.loadById(app, "interstitial", heard::add));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), started.getComponent().getClassName());

        // Robolectric does not launch the started intent, so the screen is built from it here. Its
        // setup issues the ad request that the assertions below inspect.
        ActivityController<AdActivity> screen = Robolectric.buildActivity(AdActivity.class, started).setup();
        assertEquals("interstitial", loader.lastRequest.getAdUnitId());
        assertEquals(R.id.frame_top, loader.lastHost.getParent().getId());
        assertTrue(loader.lastRequest.fallback instanceof AdStatusBinder);
        assertEquals(Arrays.asList(AdStatus.SHOW_SUCCESS, AdStatus.ERROR), heard);
        // The screen is finishing because the loader's second status was ERROR.
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void withoutAReadyAdNoScreenOpensAndTheCallerHearsTheError() {
        SessionLogger.Companion.getInstance().value = new InterstitialLoader(false);
        Application app = RuntimeEnvironment.getApplication();
        List<AdStatus> heard = new ArrayList<>();

        // The slot is built directly and the false flag is passed with it. A loader that is not
        // ready makes load return false and report ERROR synchronously.
        assertFalse(AdLoader.INSTANCE.load(app, new AdActivity.AdSlot2("interstitial"), false, heard::add));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(Arrays.asList(AdStatus.ERROR), heard);
    }
}
