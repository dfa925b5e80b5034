/*
 * Writes an almanac JSON under the cache key for one day, then reads it back through CalendarImpl.
 * From Java, runBlocking calls the suspend getter by passing it the continuation the lambda
 * receives, and takes the first value of the returned Flow. The entity's fields must match the
 * JSON written.
 */
package city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.calendar.data.Result2;
import app.repo.kv.lite.KvStore;
import calendar.repo.impl.remote.CalendarImpl;
import com.dn.cxs.calendarblue.data.entity.YellowCalendarEntity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the almanac of a day is served from the local cache that CalendarImpl keeps per date. */
@RunWith(RobolectricTestRunner.class)
public class CalendarCacheTest {
    @Test
    public void yellowCalendarIsReadFromTheCache() throws Exception {
        // blockingGet waits for the write to finish, so the read below cannot race it; the key
        // ends in the same day string later passed to getYellowCalendar.
        KvStore.INSTANCE.getRxDelegate()
                .putObjectAsync("api:calendar:yellow:entity:2026-12-15", "{\"yi\":\"祭祀 出行\",\"ji\":\"动土\"}")
                .blockingGet();
        CalendarImpl impl = new CalendarImpl();
        Flow<?> flow = (Flow<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> impl.getYellowCalendar("2026-12-15", cont));
        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> FlowKt.first(flow, cont));
        assertTrue(result instanceof Result2.Success);
        YellowCalendarEntity entity = (YellowCalendarEntity) ((Result2.Success<?>) result).getValue();
        assertEquals("祭祀 出行", entity.getYi());
        assertEquals("动土", entity.getJi());
    }
}
