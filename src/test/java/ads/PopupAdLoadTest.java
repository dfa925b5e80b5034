/*
 * Loads a popup ad for a delivery item through AdPopupManager and checks that the mediation
 * layer's ADManager then holds ready parameters for the popup_plaque position. A StoredAdConfig
 * holding a single adposition entry is built before each test, and restore is called on it after
 * each test.
 */
package ads;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.vimedia.ad.common.ADManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import adapters.StoredAdConfig;
import app.ads.config.AdDeliveryInfo;
import app.ads.popup.AdPopupManager;

/** A delivery item's popup ad loads through the app's ad facade to the mediation layer's network. */
@RunWith(RobolectricTestRunner.class)
public class PopupAdLoadTest {
    private StoredAdConfig config;

    @Before
    public void start() throws Exception {
        config = new StoredAdConfig("<adposition name=\"popup_plaque\" position=\"popup_plaque\" type=\"plaque\" platform=\"kuaishou\"/>");
    }

    @After
    public void restore() {
        config.restore();
    }

    @Test
    public void deliveryItemsPopupAdLoads() {
        // Nothing is ready before the load, so the later assertion shows that the load made it
        // ready.
        assertNull(ADManager.getInstance().getReadyParam("popup_plaque"));
        // Only dpId is set, and it names the position that is loaded.
        AdPopupManager.INSTANCE.loadPopupAd(new Gson().fromJson("{\"dpId\":\"popup_plaque\"}", AdDeliveryInfo.class));
        // Runs the work the load posted to the main looper.
        ShadowLooper.idleMainLooper();
        assertNotNull(ADManager.getInstance().getReadyParam("popup_plaque"));
    }
}
