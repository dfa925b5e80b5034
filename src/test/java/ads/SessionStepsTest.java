/*
 * Times pollingTask on a fresh SessionViewModel with no steps: it must take at least 2000 ms and
 * then report true exactly once.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ad.popup.callback.PollingTaskKt;
import ad.popup.callback.SessionViewModel;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionStepsTest {

    @Test
    public void aSessionWithoutStepsGoesOnAfterTwoSeconds() throws Exception {
        List<Boolean> results = new ArrayList<>();
        long start = System.currentTimeMillis();
        // runBlocking with an empty context keeps the coroutine on the test thread and returns
        // only after pollingTask finishes, so the measured time covers the whole wait.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> PollingTaskKt.pollingTask(new SessionViewModel(), results::add, cont));
        assertTrue(System.currentTimeMillis() - start >= 2000);
        assertEquals(1, results.size());
        assertTrue(results.get(0));
    }
}
