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

/** Job 7: the "upt:we" work fetches the current city's realtime, hourly and 15-day weather, then chains the notification work. */
@RunWith(RobolectricTestRunner.class)
public class WeatherUpdateWorkTest {
    @After
    public void tearDown() {
        LocalServer.stop();
    }

    private static ListenableWorker.Result run(Application app) throws Exception {
        Executor executor = Executors.newSingleThreadExecutor();
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, executor, new WorkManagerTaskExecutor(executor),
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        ListenableFuture<ListenableWorker.Result> future = new WeatherUpdaterWork(app, params).startWork();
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
        CityLocationManager.currentCityInfoLive.setValue(new Result2.Error<>("no city", null));
        assertEquals(ListenableWorker.Result.retry(), run(app));

        LocalServer.start();
        CityInfo city = new CityInfo();
        city.setName("北京市");
        city.setLng("116.40");
        city.setLat("39.90");
        city.setAdCodeAmap("110105");
        CityLocationManager.INSTANCE.setCurrentCity(city);
        assertEquals(ListenableWorker.Result.success(), run(app));
        assertTrue(WeatherRepository.INSTANCE.getDefaultFifteenDaysCache().getValue().isLoading());
        assertTrue(WeatherRepository.INSTANCE.getDefaultHourlyCache().getValue().isLoading());
        for (int i = 0; i < 100 && WorkManager.getInstance(app).getWorkInfosForUniqueWork("upt:notify").get().isEmpty(); i++) {
            Thread.sleep(25);
        }
        assertFalse(WorkManager.getInstance(app).getWorkInfosForUniqueWork("upt:notify").get().isEmpty());
    }
}
