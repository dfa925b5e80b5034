/*
 * Runs the tips loader against the local server. It checks that the loader fills the model's
 * knowledge live data with a non-empty tip list and sets loading back to false.
 */
package city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.calendar.viewmodel.CalendarModel;
import app.calendar.viewmodel.KnowledgeTipsLoader;
import com.dn.cxs.calendarblue.data.entity.KnowledgeEntity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.LocalServer;

/** Job 1: the day's tips come from tipsInfo/v1 into the calendar model, and loading ends. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeTipsTest {
    @Test
    public void tipsAreFetchedIntoTheModel() throws Exception {
        // The server is started inside this test and stopped in finally, so it does not stay up if
        // an assertion fails.
        LocalServer.start();
        try {
            CalendarModel model = new CalendarModel();
            // Loading starts as true, so the later FALSE proves that the loader cleared it.
            model.getLoadingLiveData().setValue(true);
            KnowledgeTipsLoader loader = new KnowledgeTipsLoader(model);
            // runBlocking, called from Java, hands the suspend function a continuation and waits
            // until load returns.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> loader.load(cont));
            // Idling delivers any live-data values that were posted to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Boolean.FALSE, model.getLoadingLiveData().getValue());
            KnowledgeEntity tips = model.getKnowledgeLiveData().getValue();
            assertNotNull(tips);
            assertFalse(tips.getTips().isEmpty());
        } finally {
            LocalServer.stop();
        }
    }
}
