/*
 * Runs the notification work directly, with all three weather caches holding errors, and checks
 * that it still succeeds and that ongoing notification 23841 then shows up in the weather channel.
 * The notification can appear after the work's future completes, so the test polls the shadow
 * notification manager before asserting.
 */
package weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import com.dn.cxs.dragonking.weather.work.DirectUpdateNotificationWork;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import app.image.loader.result.Result2;
import app.location.city.WeatherRepository;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** Job 8: the notification work posts the ongoing weather notification, id 23841, in channel "weather". */
@RunWith(RobolectricTestRunner.class)
public class WeatherNotificationTest {
    @Test
    public void notificationWorkPostsTheOngoingWeatherNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the repository's caches outlive a test in the shared JVM: start from no forecast, which still posts
        WeatherRepository repo = WeatherRepository.INSTANCE;
        repo.getDefaultFifteenDaysCache().setValue(new Result2.Error<>("none", null));
        repo.getDefaultHourlyCache().setValue(new Result2.Error<>("none", null));
        repo.getDefaultRealTimeWeatherCache().setValue(new Result2.Error<>("none", null));
        Executor executor = Executors.newSingleThreadExecutor();
        // Parameters are built by hand: empty input and tags, run attempt 0, both executors on one
        // background thread, and no progress or foreground updater.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, executor, new WorkManagerTaskExecutor(executor),
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        // get() blocks until the work's result is in, and success is expected even with no
        // forecast.
        assertEquals(ListenableWorker.Result.success(), new DirectUpdateNotificationWork(app, params).startWork().get());

        ShadowNotificationManager manager = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Up to 600 rounds of running main-looper tasks and sleeping 25 ms, about 15 seconds,
        // stopping as soon as id 23841 is posted.
        for (int i = 0; i < 600 && manager.getNotification(23841) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        Notification notification = manager.getNotification(23841);
        assertNotNull(notification);
        assertEquals("weather", notification.getChannelId());
        // The channel must also be registered with the manager, not only named on the
        // notification.
        assertNotNull(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel("weather"));
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
    }
}
