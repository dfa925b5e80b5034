/*
 * Checks AwardViewModel after construction. It draws 26 generated codes and loads a current award,
 * from the store or as a default. Its award count then equals the award's threshold, and its
 * loading state equals the award's repeatable flag. After a gold award is added, the gold total is
 * set. The load completes off the test thread and posts to the main looper, so the test sleeps and
 * idles until the award appears.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.award.viewmodel.AwardViewModel;
import com.mc.cpyr.lib_common.dialog.GameAwardType;

/** The award page's model: draws its 26 prize codes, loads the award config from the key-value store (or takes the default) and adds won gold. */
@RunWith(RobolectricTestRunner.class)
public class AwardViewModelTest {

    @Test
    public void loadsItsConfigAndCountsWonGold() throws Exception {
        AwardViewModel model = new AwardViewModel();
        // Polls up to 100 times at 20 ms, idling the main looper each time so posted values are
        // delivered.
        for (int i = 0; i < 100 && model.getCurrentAward() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(26, model.getGeneratedCodes().size());
        assertNotNull("the config is loaded or defaulted", model.getCurrentAward());
        assertEquals(model.getCurrentAward().threshold, model.getAwardCount());
        assertEquals(model.getCurrentAward().repeatable, model.getLoadingState().getValue());

        model.addAward(GameAwardType.GOLD);
        // Idling delivers the gold total the model posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the won gold is counted", model.getGoldTotal().getValue());
    }
}
