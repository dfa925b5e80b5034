/*
 * Drives the weather update work and the location work directly through a shared helper that
 * builds each worker by reflection and pumps the main looper until its future is done. The update
 * test expects retry with no current city, then success with a city served by the local server,
 * after which the forecast caches are loading and upt:notify is queued. The location test feeds a
 * location through system properties and waits for its city to become current.
 */
package weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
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
import app.weather.entity.forecast.CityInfo;
import com.dn.cxs.dragonking.weather.work.CityLocationUpdateWork;
import com.dn.cxs.dragonking.weather.work.WeatherUpdaterWork;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.LocalServer;

/** Job 7: the "upt:we" work fetches the current city's realtime, hourly and 15-day weather, then chains the notification work;
 *  the location work makes a newly located city the current one and queues its next round. */
@RunWith(RobolectricTestRunner.class)
public class WeatherUpdateWorkTest {
    @After
    public void tearDown() {
        LocalServer.stop();
        System.clearProperty("amap.location");
        System.clearProperty("amap.location.city");
        System.clearProperty("amap.location.adcode");
    }

    private static ListenableWorker.Result run(Application app) throws Exception {
        return run(app, WeatherUpdaterWork.class);
    }

    /**
     * The work class must have a public (Context, WorkerParameters) constructor, or getConstructor
     * throws NoSuchMethodException. Each call runs its worker on a new single background thread
     * with no progress or foreground updater.
     */
    private static ListenableWorker.Result run(Application app, Class<? extends ListenableWorker> work) throws Exception {
        Executor executor = Executors.newSingleThreadExecutor();
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, executor, new WorkManagerTaskExecutor(executor),
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        ListenableFuture<ListenableWorker.Result> future = work.getConstructor(android.content.Context.class, WorkerParameters.class)
                .newInstance(app, params).startWork();
        // Up to 200 rounds of idling the main looper and sleeping 25 ms, about 5 seconds;
        // future.get() then blocks if the work is still running.
        for (int i = 0; i < 200 && !future.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return future.get();
    }

    @Test
    public void updatesTheCurrentCitysWeatherThenEnqueuesTheNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // On a device the manifest's start-up provider does this; Robolectric starts no providers.
        // Another test class may have set WorkManager up in this same sandbox.
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        WorkManager.initialize(app, new Configuration.Builder().build());
        // An Error result means no current city, and the update work is then expected to ask for a
        // retry before the server is even started.
        CityLocationManager.currentCityInfoLive.setValue(new Result2.Error<>("no city", null));
        assertEquals(ListenableWorker.Result.retry(), run(app));

        LocalServer.start();
        CityInfo city = new CityInfo();
        city.setName("北京市");
        city.setLng("116.40");
        city.setLat("39.90");
        city.setAdCodeAmap("110105");
        // This is the city the update work is expected to fetch weather for, with the server
        // running from here on.
        CityLocationManager.INSTANCE.setCurrentCity(city);
        assertEquals(ListenableWorker.Result.success(), run(app));
        // Both caches are expected to hold Loading results after a successful run.
        assertTrue(WeatherRepository.INSTANCE.getDefaultFifteenDaysCache().getValue().isLoading());
        assertTrue(WeatherRepository.INSTANCE.getDefaultHourlyCache().getValue().isLoading());
        for (int i = 0; i < 100 && WorkManager.getInstance(app).getWorkInfosForUniqueWork("upt:notify").get().isEmpty(); i++) {
            Thread.sleep(25);
        }
        assertFalse(WorkManager.getInstance(app).getWorkInfosForUniqueWork("upt:notify").get().isEmpty());
    }

    @Test
    public void locationWorkSwitchesToANewlyLocatedCityAndQueuesTheNextRound() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        WorkManager.initialize(app, new Configuration.Builder().build());
        LocalServer.start();
        System.setProperty("amap.location", "121.47,31.23");
        System.setProperty("amap.location.city", "上海市");
        System.setProperty("amap.location.adcode", "310101");
        CityInfo before = new CityInfo();
        before.setAdCodeAmap("110105");
        // A located city with another ad code, so the one at 121.47,31.23 with code 310101 counts
        // as newly located.
        CityLocationManager.INSTANCE.setLocatedCity(before);

        assertEquals(ListenableWorker.Result.success(), run(app, CityLocationUpdateWork.class));
        CityInfo now = null;
        // Polls up to 100 rounds, about 2.5 seconds, until the current city's ad code reads
        // 310101.
        for (int i = 0; i < 100 && (now == null || !"310101".equals(now.getAdCodeAmap())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            now = CityLocationManager.currentCityInfoLive.getValue().getValue();
        }
        assertEquals("310101", now.getAdCodeAmap());
        // The next location round is queued as the unique work WeatherService:loc.
        assertFalse(WorkManager.getInstance(app).getWorkInfosForUniqueWork("WeatherService:loc").get().isEmpty());
    }
}
