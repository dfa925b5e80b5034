/*
 * Sets up WorkManager afresh before each test and checks three things. Enabling the widget
 * provider queues upt:widget. Running the widget update work directly draws the current city into
 * a bound widget and queues the work again. Starting the weather service queues upt:we. A helper
 * polls for the unique work because WorkManager enqueues asynchronously.
 */
package weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import app.location.city.CityLocationManager;
import app.weather.entity.forecast.CityInfo;
import app.weather.provider.WidgetUpdateProvider;
import app.weather.service.WeatherService;
import com.dn.cxs.dragonking.weather.work.WidgetUpdaterWork;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import net.ksandroidtyb.fgfctsspeed.cmx.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 9 and 10: the weather service schedules the update; the widgets are drawn by their update work. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsAndServiceTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Another test class may have set WorkManager up in this same sandbox.
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        WorkManager.initialize(app, new Configuration.Builder().build());
    }

    /**
     * Polls up to 100 rounds, idling the main looper and sleeping 25 ms only while nothing is
     * found; the returned list can still be empty, which the callers' assertFalse then catches.
     */
    private List<WorkInfo> unique(String name) throws Exception {
        List<WorkInfo> infos = Collections.emptyList();
        for (int i = 0; i < 100 && infos.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get();
            if (infos.isEmpty()) Thread.sleep(25);
        }
        return infos;
    }

    @Test
    public void widgetUpdateWorkDrawsTheCurrentCityAndQueuesTheNextRound() throws Exception {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // A widget placed on the home screen (the provider's own first draw hands no views).
        shadowOf(manager).setAllowedToBindAppWidgets(true);
        // Binding id 7 to the provider places a widget that the update work can find through the
        // manager.
        int id = 7;
        manager.bindAppWidgetIdIfAllowed(id, new ComponentName(app, WidgetUpdateProvider.class));
        // Only onEnabled is called here, so the work it queues is the only source of upt:widget at
        // this point.
        new WidgetUpdateProvider().onEnabled(app);
        assertFalse(unique("upt:widget").isEmpty());
        // Cancelling and then pruning the finished work empties the queue, so the last check sees
        // only what the update work itself enqueues.
        WorkManager.getInstance(app).cancelAllWork().getResult().get();
        WorkManager.getInstance(app).pruneWork().getResult().get();

        CityInfo city = new CityInfo();
        city.setName("杭州市");
        CityLocationManager.INSTANCE.setCurrentCity(city);
        Executor executor = Executors.newSingleThreadExecutor();
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, executor, new WorkManagerTaskExecutor(executor),
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        // The work runs on its own thread, and the loop idles the main looper for up to 200 rounds
        // of 25 ms before get().
        ListenableFuture<ListenableWorker.Result> future = new WidgetUpdaterWork(app, params).startWork();
        for (int i = 0; i < 200 && !future.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(ListenableWorker.Result.success(), future.get());
        // The shadow manager keeps the view made from the RemoteViews applied for id 7.
        View view = shadowOf(manager).getViewFor(id);
        assertEquals("杭州市", ((TextView) view.findViewById(R.id.widget_city)).getText().toString());
        assertFalse(unique("upt:widget").isEmpty());
    }

    @Test
    public void serviceStartSchedulesTheWeatherUpdate() throws Exception {
        // Flags 0 and start id 1 for the service's first start.
        Robolectric.buildService(WeatherService.class).create().startCommand(0, 1);
        assertFalse(unique("upt:we").isEmpty());
    }
}
