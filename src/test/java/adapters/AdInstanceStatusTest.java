/*
 * Checks how AdInstance filters callbacks. A repeated status is dropped even if its message
 * differs, CLICKED after CLICK counts as the same click, and the trailing NORMAL is not delivered.
 */
package adapters;

import static org.junit.Assert.assertEquals;

import com.vellafen.api.biz.ad.entity.ad.AdStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ad.reward.adapter.AdInstance;

@RunWith(RobolectricTestRunner.class)
public class AdInstanceStatusTest {

    @Test
    public void eachStatusReachesTheAdOnceAndBothClickKindsCountAsOne() {
        List<String> seen = new ArrayList<>();
        AdInstance ad = new AdInstance() {
            @Override
            public void onTimeout() {
            }

            @Override
            public void onStatusUpdate(AdStatus adStatus, String errorMsg) {
                seen.add(adStatus + ":" + errorMsg);
            }
        };
        ad.postCallback(AdStatus.LOAD_SUCCESS, "a");
        // This second LOAD_SUCCESS is dropped, so the message "a" from the first one is what
        // arrives.
        ad.postCallback(AdStatus.LOAD_SUCCESS, "b");
        ad.postCallback(AdStatus.CLICK, "");
        // Coming after CLICK, this counts as the same click and is not delivered.
        ad.postCallback(AdStatus.CLICKED, "");
        ad.postCallback(AdStatus.NORMAL, "");

        // Only two deliveries arrive: one load success and one click.
        assertEquals(2, seen.size());
        assertEquals("LOAD_SUCCESS:a", seen.get(0));
        assertEquals("CLICK:", seen.get(1));
    }
}
