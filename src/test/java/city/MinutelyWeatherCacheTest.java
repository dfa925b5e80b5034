/*
 * Feeds the minutely loader two store entries that share the same key and payload but differ only
 * in age. The fresh entry is served without a server, and its value is published to the
 * repository's default real-time cache. The entry older than 60 s makes the loader fetch from the
 * local server, and that fetched value replaces the cached one.
 */
package city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.location.city.LocationWeatherLoader;
import app.location.city.WeatherRepository;
import app.repo.kv.lite.KvEntity;
import app.weather.entity.forecast.PrecipitationDetail;
import io.reactivex.rxjava3.core.Observable;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.LocalServer;

/** Job 6: minute-level weather comes from a store entry younger than 60 s, else from the server. */
@RunWith(RobolectricTestRunner.class)
public class MinutelyWeatherCacheTest {
    /**
     * Subscribes with one reference for both the value and the error. It then polls at most 200
     * times at 25 ms, idling the main looper, until something arrives. A Throwable is rethrown as
     * an AssertionError; anything else is cast to PrecipitationDetail. The parameter is typed
     * Object because apply returns the loader's Object type parameter.
     */
    private static PrecipitationDetail await(Object loaded) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        ((Observable<?>) loaded).subscribe(result::set, result::set);
        for (int i = 0; i < 200 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        if (result.get() instanceof Throwable) throw new AssertionError((Throwable) result.get());
        return (PrecipitationDetail) result.get();
    }

    @Test
    public void freshEntryIsUsedAndStaleOneIsFetched() throws Exception {
        LocationWeatherLoader<Object, Object> loader = new LocationWeatherLoader<>("116.40", "39.90", "");
        // The last argument is a time in milliseconds. Using the current time makes the entry 0 s
        // old, inside the 60 s limit, so no server is needed here, and none is running yet.
        KvEntity fresh = new KvEntity("api:weather:minutely:110105", "{\"description\":\"cached\"}", 0, 0L, 0L, System.currentTimeMillis());
        assertEquals("cached", await(loader.apply(fresh)).getDescription());
        // The value served from the store is also published to the repository's default real-time
        // cache.
        assertEquals("cached", WeatherRepository.INSTANCE.getDefaultRealTimeCache().getValue().getValue().getDescription());

        LocalServer.start();
        try {
            // Setting the time 61 000 ms back puts the entry one second past the 60 s limit. The
            // loader must then ask the server that was started just above.
            KvEntity stale = new KvEntity("api:weather:minutely:110105", "{\"description\":\"cached\"}", 0, 0L, 0L, System.currentTimeMillis() - 61_000L);
            PrecipitationDetail fetched = await(loader.apply(stale));
            // The served description starts with this text, which tells it apart from the stored
            // "cached".
            assertTrue(fetched.getDescription().startsWith("未来两小时"));
            assertEquals(fetched, WeatherRepository.INSTANCE.getDefaultRealTimeCache().getValue().getValue());
        } finally {
            LocalServer.stop();
        }
    }
}
