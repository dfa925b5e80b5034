/*
 * Drives the weather tab page through two city picks against a local stub server. A LiveData
 * observer on the shared fifteen-day weather cache records each stored temperature. Each pick goes
 * through the city manager, waits for the geocoded city to be published, and checks its
 * coordinates and the queued unique work. It then runs the weather update worker directly and
 * waits for its temperature to reach the cache. Network work runs on background threads, so the
 * helper idles the main looper and sleeps in turns.
 */
package weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import app.image.loader.result.Result2;
import app.location.city.CityLocationManager;
import app.location.city.WeatherRepository;
import app.weather.ForecastParser;
import app.weather.di.WeatherDayClients;
import app.weather.entity.forecast.CityInfo;
import app.weather.entity.forecast.RealtimeWeather;
import com.dn.cxs.dragonking.weather.work.WeatherUpdaterWork;
import com.dn.weather.ui.TqHomeFragment;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.LocalServer;

/** A city picked by name (no coordinates) becomes the weather tab page's current city: the page geocodes it by its adcode,
 *  and the queued weather update fetches the weather at the geocoded coordinates, for each of two cities. */
@RunWith(RobolectricTestRunner.class)
public class ChosenCityWeatherTest {
    /**
     * Kept in a field so that tearDown can detach it. The cache is a shared singleton, and an
     * observeForever observer would otherwise outlive the test.
     */
    private Observer<Result2<RealtimeWeather>> storedWeather;

    @After
    public void tearDown() {
        if (storedWeather != null) {
            WeatherRepository.INSTANCE.getDefaultFifteenDaysCache().removeObserver(storedWeather);
        }
        LocalServer.stop();
    }

    /**
     * Runs up to 200 rounds, each running the main looper's queued tasks and then sleeping 25 ms,
     * about 5 s in all. It returns quietly on timeout, so the assertion that follows reports the
     * failure.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void eachPickedCityIsGeocodedAndItsWeatherFetchedAtItsCoordinates() throws Exception {
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the WorkManager instance left by an earlier test lets initialize run again; a
        // second initialization would otherwise throw.
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        WorkManager.initialize(app, new Configuration.Builder().build());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TqHomeFragment()).commitNow();

        // the page's own loads of an earlier city may land after a later city's: keep each stored weather's temperature
        ForecastParser parser = new ForecastParser();
        List<Object> stored = new ArrayList<>();
        storedWeather = result -> {
            if (result != null && result.getValue() != null) {
                stored.add(parser.parseNow(result.getValue()).getTemperature());
            }
        };
        WeatherRepository.INSTANCE.getDefaultFifteenDaysCache().observeForever(storedWeather);

        // Each row holds the adcode, the name, then the longitude and latitude that geocoding is
        // expected to yield.
        String[][] picks = {{"310115", "上海市", "121.544", "31.221"}, {"440305", "深圳市", "113.93", "22.533"}};
        for (String[] pick : picks) {
            // as the picker's rows store a city: adcode and name only
            CityInfo picked = new CityInfo();
            picked.setAdCodeAmap(pick[0]);
            picked.setName(pick[1]);
            // Cleared for each pick, so only temperatures stored after this pick count.
            stored.clear();
            CityLocationManager.INSTANCE.addCity(picked);
            // the geocoded city comes back on the main thread as a new value, whose delivery queues its weather update
            Object added = CityLocationManager.currentCityInfoLive.getValue();
            idleUntil(() -> CityLocationManager.currentCityInfoLive.getValue() != added);

            CityInfo current = CityLocationManager.currentCityInfoLive.getValue().getValue();
            assertEquals(pick[0], current.getAdCodeAmap());
            // Coordinates arrive as strings and are compared as numbers within 1e-6, so "113.93"
            // and "113.930" both pass.
            assertEquals(Double.parseDouble(pick[2]), Double.parseDouble(current.getLng()), 1e-6);
            assertEquals(Double.parseDouble(pick[3]), Double.parseDouble(current.getLat()), 1e-6);
            assertFalse(WorkManager.getInstance(app).getWorkInfosForUniqueWork("upt:we").get().isEmpty());

            // The parameters are built by hand so the worker runs here, on its own single-thread
            // executor, instead of through the WorkManager scheduler.
            Executor executor = Executors.newSingleThreadExecutor();
            WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                    new WorkerParameters.RuntimeExtras(), 0, executor, new WorkManagerTaskExecutor(executor),
                    WorkerFactory.getDefaultWorkerFactory(), null, null);
            Future<ListenableWorker.Result> run = new WeatherUpdaterWork(app, params).startWork();
            idleUntil(run::isDone);
            assertEquals(ListenableWorker.Result.success(), run.get());
            // The expected temperature comes from calling the same API at the geocoded
            // coordinates, so the test does not hard-code the stub's data.
            Object expected = parser.parseNow(WeatherDayClients.Companion.getWeatherDayApi()
                    .getRealtimeWeather(current.getLng(), current.getLat()).blockingFirst().getResult().getRealtime()).getTemperature();
            // Waits, because the worker's result reaches the cache through the main thread.
            idleUntil(() -> stored.contains(expected));
            assertTrue(stored + " holds " + expected, stored.contains(expected));
        }
    }
}
