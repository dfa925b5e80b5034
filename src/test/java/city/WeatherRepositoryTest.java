/*
 * Asks the repository for real-time weather twice with the same coordinates and area code. The
 * first answer comes from the local server and is then found in the store under a key ending in
 * the area code. The second request is made with the server stopped, so it can only be answered
 * from that stored entry.
 */
package city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.location.city.WeatherRepository;
import app.repo.kv.lite.KvStore;
import app.weather.entity.forecast.RealtimeWeather;
import io.reactivex.rxjava3.core.Observable;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.LocalServer;

/** Job 6: real-time weather is fetched from the server, stored per area, and read from the store within 60 s. */
@RunWith(RobolectricTestRunner.class)
public class WeatherRepositoryTest {
    /**
     * Subscribes with one reference for both the value and the error, and polls at most 200 times
     * at 25 ms, idling the main looper. A Throwable is rethrown as an AssertionError; otherwise
     * the value is returned as RealtimeWeather.
     */
    private static RealtimeWeather await(Observable<RealtimeWeather> weather) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        weather.subscribe(result::set, result::set);
        for (int i = 0; i < 200 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        if (result.get() instanceof Throwable) throw new AssertionError((Throwable) result.get());
        return (RealtimeWeather) result.get();
    }

    @Test
    public void realtimeWeatherIsFetchedThenServedFromTheCache() throws Exception {
        LocalServer.start();
        RealtimeWeather fetched = await(WeatherRepository.INSTANCE.getRealTimeWeather("116.40", "39.90", "110105"));
        assertEquals("ok", fetched.getStatus());
        // The store write may land after the observable emits. The key is polled, at most 100
        // times at 25 ms, until its string is no longer empty.
        for (int i = 0; i < 100 && KvStore.INSTANCE.getRxDelegate().getStringAsync("api:weather:realtime:110105").blockingGet().isEmpty(); i++) {
            Thread.sleep(25);
        }
        assertTrue(KvStore.INSTANCE.getRxDelegate().getStringAsync("api:weather:realtime:110105").blockingGet().contains("\"status\":\"ok\""));

        // With the server stopped, the second call can succeed only from the entry written moments
        // ago, which is well inside the 60 s window.
        LocalServer.stop();
        RealtimeWeather cached = await(WeatherRepository.INSTANCE.getRealTimeWeather("116.40", "39.90", "110105"));
        assertNotNull(cached);
        assertEquals("ok", cached.getStatus());
    }
}
