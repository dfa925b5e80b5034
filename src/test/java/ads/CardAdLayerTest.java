package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.ad.widget.card.AdCard;
import app.ad.widget.card.AdLoader;
import app.ad.widget.card.AdManager;
import app.ad.widget.card.TabConfig;
import app.ads.vfnative.MixVfNativeExpressLoader;
import app.common.AppContextHolder;

/** The content widgets' ad layer: slots get the "ob" network's loader, which keeps no card; a request without an ad fails. */
@RunWith(RobolectricTestRunner.class)
public class CardAdLayerTest {

    /** Hears failures under one of the callback's names, as the widgets' callbacks do. */
    static final class Failures implements AdLoader.LoadCallback {
        final List<String> seen = new ArrayList<>();

        @Override public void onLoaded(List<AdCard> data) { seen.add("loaded"); }

        @Override public void onLoadError(int code, String message) { seen.add(code + ":" + message); }
    }

    @Test
    public void slotWithoutFillAnswersNoAd() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        TabConfig slot = new TabConfig("news");
        slot.name = "card-1";
        AdManager.getInstance().initAd(4, slot, null);   // no loader for version 4
        assertFalse(AdManager.getInstance().shouldShow(slot, 0));
        Failures failures = new Failures();
        AdManager.getInstance().loadAd(slot, null, failures);
        assertEquals("[-1:no ad]", failures.seen.toString());

        TabConfig feed = new TabConfig("news");
        feed.name = "card-2";
        AdManager.getInstance().initAd(2, feed, null);   // the network's express loader, which only counts what it gets
        assertNull(AdManager.getInstance().getCard(feed));
        AdManager.getInstance().release(feed.hashCode());
    }

    @Test
    public void bidLoaderWithoutBidFails() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        TabConfig slot = new TabConfig("news");
        slot.name = "card-3";
        Failures failures = new Failures();
        new MixVfNativeExpressLoader(slot).loadAd(null, failures);
        assertEquals("[0:adm is null]", failures.seen.toString());
    }
}
