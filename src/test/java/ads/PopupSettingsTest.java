/*
 * Checks two pieces of popup configuration. AdSelector.selectBest draws a candidate by weight and
 * rejects an empty list with an error code. SessionPopupConfigProvider reads its target id and
 * threshold from whatever session SessionManager currently holds.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import app.ads.core.common.online.config.PopupSettings;
import app.ads.popup.AdSelector;
import app.ads.popup.SessionPopupConfigProvider;
import app.config.online.ConfigPayload;
import app.config.online.SessionManager;
import com.tz.gg.pipe.AdsException;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupSettingsTest {

    @Test
    public void selectorDrawsByWeightAndRefusesAnEmptyList() {
        // Weight zero must never win: all twenty draws must return the weight-5 candidate, so a
        // zero weight is never picked.
        PopupSettings.Candidate never = new PopupSettings.Candidate(0);
        PopupSettings.Candidate always = new PopupSettings.Candidate(5);
        for (int i = 0; i < 20; i++) {
            assertSame(always, AdSelector.selectBest(Arrays.asList(never, always)));
        }
        try {
            // An empty list has nothing to draw from, so the call must throw; reaching fail()
            // means it returned instead.
            AdSelector.selectBest(Collections.emptyList());
            fail();
        } catch (AdsException e) {
            assertEquals(31, e.getCode());
        }
    }

    @Test
    public void providerReadsTheSessionsPopupSettings() {
        SessionPopupConfigProvider provider = new SessionPopupConfigProvider();
        // The same provider instance is read after each store, so it must look the session up on
        // every call. An empty payload gives the defaults: an empty id and 50.
        SessionManager.storeSession(new ConfigPayload());
        assertEquals("", provider.targetId());
        assertEquals(50, provider.threshold());

        ConfigPayload payload = new ConfigPayload();
        payload.setPopupConfig(new PopupSettings("scene7", 80));
        SessionManager.storeSession(payload);
        assertEquals("scene7", provider.targetId());
        assertEquals(80, provider.threshold());
    }
}
