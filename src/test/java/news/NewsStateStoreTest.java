/*
 * Checks NewsStateStore's update rule on its shared state. Starting from null, the first update
 * sets the value and a later update is ignored. Once the value is EMPTY, the next update sets it
 * again.
 */
package news;

import static org.junit.Assert.assertEquals;

import app.news.ui.popup.NewsStateStore;
import com.tz.gg.zz.lock.empty.NewsState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 13: the lock screen's news state keeps the first outcome until the lock screen empties it. */
@RunWith(RobolectricTestRunner.class)
public class NewsStateStoreTest {

    @Test
    public void firstOutcomeStaysUntilTheStateIsEmptiedAgain() {
        // The state is global, so it is reset to null first to keep earlier tests from deciding
        // the outcome.
        NewsStateStore.state.setValue(null);
        NewsStateStore.INSTANCE.updateState(NewsState.SUCCESS);
        NewsStateStore.INSTANCE.updateState(NewsState.ERROR);
        assertEquals(NewsState.SUCCESS, NewsStateStore.state.getValue());

        NewsStateStore.state.setValue(NewsState.EMPTY);
        NewsStateStore.INSTANCE.updateState(NewsState.ERROR);
        assertEquals(NewsState.ERROR, NewsStateStore.state.getValue());
    }
}
