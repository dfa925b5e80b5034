/*
 * Replaces the ad loader held by the SessionLogger singleton with a recorder, attaches the weather
 * ad card and checks what the card asked of the loader. The card must preload exactly the one type
 * news_msg. It must make one request for that type, with itself as the placement, a PhotoRowHolder
 * fallback and a host whose parent is the card's ad layout.
 */
package weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import app.ad.listener.Resolver;
import app.ad.listener.SessionLogger;
import app.ad.model.AdResult;
import app.ad.model.slot.AdRequest;
import app.ad.status.view.PhotoRowHolder;
import app.ads.view.host.ViewHost;
import app.ads.view.host.ViewHostCallback;
import app.data.resource.ResultCallback;
import com.dn.cxs.dragonking.weather.ui.home.view.fragment.WeatherAdFragment;
import java.util.ArrayList;
import java.util.List;
import net.ksandroidtyb.fgfctsspeed.cmx.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The weather ad card preloads the news ad and asks the installed loader to draw it into the card's container. */
@RunWith(RobolectricTestRunner.class)
public class WeatherAdCardTest {
    /**
     * Records each call instead of loading ads: preloads go into preloaded, and each request's
     * AdRequest and ViewHost go into requests and hosts.
     */
    static final class RecordingLoader implements Resolver {
        final List<String> preloaded = new ArrayList<>();
        final List<AdRequest> requests = new ArrayList<>();
        final List<ViewHost> hosts = new ArrayList<>();

        /**
         * Reports that no ad type is present.
         */
        @Override public boolean contains(String type) { return false; }

        @Override public ViewHostCallback requestAd(AdRequest item, ViewHost host, ResultCallback<AdResult<AdRequest>> callback) {
            requests.add(item);
            hosts.add(host);
            // Returns no view-host callback and never invokes the result callback, so the card
            // gets no ad back.
            return null;
        }

        @Override public boolean register(String type, ResultCallback<AdResult<AdRequest>> callback) {
            preloaded.add(type);
            // Reports every preload as accepted.
            return true;
        }

        /**
         * Echoes its argument.
         */
        @Override public boolean accept2(boolean flag) { return flag; }
    }

    @After
    public void uninstall() {
        // The singleton lives for the whole process, so clearing it keeps the recorder from
        // reaching later tests.
        SessionLogger.Companion.getInstance().value = null;
    }

    @Test
    public void cardLoadsTheNewsAdIntoItsContainer() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Drains the work queued while the activity started, before the recorder is installed.
        shadowOf(Looper.getMainLooper()).idle();
        // Installed after the start's own work, as the program's ad module installs its loader.
        RecordingLoader loader = new RecordingLoader();
        SessionLogger.Companion.getInstance().value = loader;

        WeatherAdFragment card = new WeatherAdFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("news_msg"), loader.preloaded);
        assertEquals(1, loader.requests.size());
        assertEquals("news_msg", loader.requests.get(0).getAdUnitId());
        assertSame(card, loader.requests.get(0).getPlacement());
        assertTrue(loader.requests.get(0).fallback instanceof PhotoRowHolder);
        // The recorded host's parent must be the very container view the card holds under
        // mrhtq_ad_layout.
        assertSame(card.requireView().findViewById(R.id.mrhtq_ad_layout), loader.hosts.get(0).getParent());
    }
}
