/*
 * Checks the ad facade, the SessionLogger instance, with and without a loader set in its value
 * field. With no loader, contains and preloadAd return false, and loadBannerAd returns null and
 * reports one ERROR result. With OneSlotLoader installed, the facade passes each call on to it.
 * The result it reports reaches both the caller and every filter in the shared Registry2 instance.
 * Teardown clears the loader and the filters, because both live on singletons shared by all tests.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;
import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ad.listener.Registry2;
import app.ad.listener.Resolver;
import app.ad.listener.SessionLogger;
import app.ad.model.AdResult;
import app.ad.model.slot.AdRequest;
import app.ads.view.host.ViewHost;
import app.ads.view.host.ViewHostCallback;
import app.data.resource.ResultCallback;
import com.vellafen.api.biz.ad.entity.ad.AdStatus;

/** The ad facade the other parts call: preload, contains and load into a ViewGroup, through its installed loader. */
@RunWith(RobolectricTestRunner.class)
public class AdFacadeTest {

    /**
     * A LifecycleOwner whose getLifecycle returns null, which is enough for these calls.
     */
    private static final LifecycleOwner OWNER = () -> null;

    /** A loader as the program installs one: it knows one slot and answers each request once. */
    static final class OneSlotLoader implements Resolver {
        /**
         * Records every type passed to register, so the test can see that preloadAd reached the
         * loader.
         */
        final List<String> registered = new ArrayList<>();
        AdRequest lastRequest;
        ViewHost lastHost;

        /**
         * Only "feed" is known, so contains("splash") must be false.
         */
        @Override public boolean contains(String type) { return "feed".equals(type); }

        /**
         * Keeps the request and the host for the assertions and answers SHOW_SUCCESS at once,
         * before returning. The null return means no host callback is handed back.
         */
        @Override public ViewHostCallback requestAd(AdRequest item, ViewHost host, ResultCallback<AdResult<AdRequest>> callback) {
            lastRequest = item;
            lastHost = host;
            callback.accept(new AdResult<>(item, AdStatus.SHOW_SUCCESS, ""));
            return null;
        }

        @Override public boolean register(String type, ResultCallback<AdResult<AdRequest>> callback) {
            registered.add(type);
            return true;
        }

        /**
         * Echoes its argument.
         */
        @Override public boolean accept2(boolean flag) { return flag; }
    }

    @After
    public void uninstall() {
        // Both fields belong to shared instances, so leaving them set would change the results of
        // the other tests.
        SessionLogger.Companion.getInstance().value = null;
        Registry2.holder.INSTANCE.getInstance().filters.clear();
    }

    @Test
    public void withoutLoaderNothingIsReadyAndRequestsFail() {
        SessionLogger facade = SessionLogger.Companion.getInstance();
        assertFalse(facade.contains("feed"));
        List<AdResult<AdRequest>> results = new ArrayList<>();
        FrameLayout group = new FrameLayout(RuntimeEnvironment.getApplication());
        // With no loader, the ERROR is delivered at once, so exactly one result is in the list
        // right after the call.
        assertNull(facade.loadBannerAd("feed", group, OWNER, results::add));
        assertEquals(1, results.size());
        assertSame(AdStatus.ERROR, results.get(0).status);
        assertFalse(facade.preloadAd("feed"));
    }

    @Test
    public void installedLoaderServesPreloadContainsAndLoadIntoViewGroup() {
        SessionLogger facade = SessionLogger.Companion.getInstance();
        OneSlotLoader loader = new OneSlotLoader();
        // A loader is installed by assigning the facade's value field directly.
        facade.value = loader;
        List<AdResult<AdRequest>> seenByFilter = new ArrayList<>();
        Registry2.holder.INSTANCE.getInstance().filters.add(seenByFilter::add);

        assertTrue(facade.contains("feed"));
        assertFalse(facade.contains("splash"));
        assertTrue(facade.preloadAd("feed"));
        assertEquals("feed", loader.registered.get(0));

        FrameLayout group = new FrameLayout(RuntimeEnvironment.getApplication());
        List<AdResult<AdRequest>> results = new ArrayList<>();
        facade.loadBannerAd("feed", group, OWNER, results::add);
        assertEquals("feed", loader.lastRequest.getAdUnitId());
        // The host the facade builds for the request has been attached to the caller's group.
        assertSame(group, loader.lastHost.getParent());
        // the caller and every registered filter hear the loader's result
        assertSame(AdStatus.SHOW_SUCCESS, results.get(0).status);
        // The filter receives the same result object the caller got, not a copy.
        assertSame(results.get(0), seenByFilter.get(0));
    }
}
