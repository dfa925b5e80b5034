/*
 * Both tests share the location manager's static live data and the key-value store. The first
 * drives a locate with its position given through system properties, checks the resulting city,
 * then adds it. The second seeds a saved list and an error state, then shows that an early add
 * merges with the saved list instead of replacing it.
 */
package city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.image.loader.result.Result2;
import app.location.city.CityLocationManager;
import app.repo.kv.lite.KvStore;
import app.util.json.JsonUtils;
import app.weather.entity.forecast.CityInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import stubs.server.LocalServer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 3: the location SDK's fix becomes a city, which is then stored as the current and an added city. */
@RunWith(RobolectricTestRunner.class)
public class CityLocationTest {
    /** The API clients take the local server's base URL when they are first built. */
    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start();
    }

    @After
    public void tearDown() {
        System.clearProperty("amap.location");
        System.clearProperty("amap.location.city");
        System.clearProperty("amap.location.adcode");
        System.clearProperty("amap.location.aoi");
    }

    @Test
    public void locatedCityIsGeocodedThenAddedAsCurrent() throws Exception {
        System.setProperty("amap.location", "116.40,39.90");
        System.setProperty("amap.location.city", "北京市");
        System.setProperty("amap.location.adcode", "110105");
        System.setProperty("amap.location.aoi", "朝阳公园");
        AtomicReference<Object> result = new AtomicReference<>();
        // Success and error land in the same reference, so the loop stops on either and the check
        // below tells them apart.
        CityLocationManager.INSTANCE.getLocation(RuntimeEnvironment.getApplication()).subscribe(result::set, result::set);
        // Each pass drains main-thread work and sleeps 25 ms so other threads can progress; 200
        // passes bound the wait at about five seconds.
        for (int i = 0; i < 200 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // A failure is rethrown with its cause instead of surfacing as a ClassCastException on the
        // cast below.
        if (result.get() instanceof Throwable) throw new AssertionError((Throwable) result.get());
        CityInfo city = (CityInfo) result.get();
        // The coordinates come back normalized: "116.40" becomes "116.4" and "39.90" becomes
        // "39.9".
        assertEquals("116.4", city.getLng());
        assertEquals("39.9", city.getLat());
        assertEquals("北京市", city.getName());
        assertEquals("110105", city.getAdCodeAmap());
        assertEquals("朝阳公园", city.getFormatAddress());

        CityLocationManager.INSTANCE.addCity(city);
        assertTrue(CityLocationManager.currentCityInfoLive.getValue().isLoading());
        assertEquals(city, CityLocationManager.currentCityInfoLive.getValue().getValue());
        assertTrue(CityLocationManager.citiesLive.getValue().getValue().contains(city));
    }

    @Test
    public void aCityAddedBeforeTheSavedListHasLoadedKeepsTheSavedCities() throws Exception {
        CityInfo saved = new CityInfo();
        saved.setAdCodeAmap("310101");
        saved.setName("上海市");
        KvStore.INSTANCE.getRxDelegate().putObjectAsync("cities:added", Collections.singletonList(saved)).blockingGet();
        // the list is still its first state, as at a start whose saved list has not been read yet
        CityLocationManager.citiesLive.setValue(new Result2.Error<List<CityInfo>>("error", null));
        CityInfo added = new CityInfo();
        added.setAdCodeAmap("440305");
        added.setName("深圳市");
        // The expected store keeps the saved city first, so the add reads the saved list instead
        // of building on the empty in-memory error state.
        CityLocationManager.INSTANCE.addCity(added);
        List<String> stored = new ArrayList<>();
        for (int i = 0; i < 200 && stored.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            // The list is rebuilt from a fresh read on every pass, so the loop ends only once the
            // stored JSON itself holds both cities.
            stored.clear();
            List<CityInfo> cities = JsonUtils.fromJsonList(KvStore.INSTANCE.getRxDelegate().getStringAsync("cities:added").blockingGet(), CityInfo.class);
            for (CityInfo city : cities) {
                stored.add(city.getAdCodeAmap());
            }
        }
        assertEquals(java.util.Arrays.asList("310101", "440305"), stored);
        // The in-memory list agrees with the store: two cities, not just the added one.
        assertEquals(2, CityLocationManager.citiesLive.getValue().getValue().size());
    }
}
