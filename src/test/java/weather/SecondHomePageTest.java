package weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import app.image.loader.result.Result2;
import app.location.city.CityLocationManager;
import app.location.city.WeatherRepository;
import app.tq.home.ui.HourlyForecast;
import app.weather.entity.forecast.CityInfo;
import net.ksandroidtyb.fgfctsspeed.cmx.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The second home page: its header shows the selected city, it asks for location, and loaded weather schedules the notification. */
@RunWith(RobolectricTestRunner.class)
public class SecondHomePageTest {
    @Test
    public void headerShowsCityPermissionDialogAsksAndLoadedWeatherEnqueuesNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        WorkManager.initialize(app, new Configuration.Builder().build());
        CityInfo city = new CityInfo();
        city.setName("黄浦区");
        CityLocationManager.currentCityInfoLive.setValue(new Result2.Loading<>(city));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HourlyForecast page = new HourlyForecast();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        TextView label = page.requireView().findViewById(R.id.selected_location);
        assertEquals(city.showLocationNameText(), label.getText().toString());

        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PermissionTipFragment");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getPermissionRequested());
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        page.getBinding().refreshing.setRefreshing(true);
        WeatherRepository.INSTANCE.getDefaultFifteenDaysCache().setValue(new Result2.Loading<>(null));
        WeatherRepository.INSTANCE.getDefaultHourlyCache().setValue(new Result2.Loading<>(null));
        WeatherRepository.INSTANCE.getDefaultRealTimeWeatherCache().setValue(new Result2.Loading<>(null));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.getBinding().refreshing.isRefreshing());
        for (int i = 0; i < 100 && WorkManager.getInstance(app).getWorkInfosForUniqueWork("upt:notify").get().isEmpty(); i++) {
            Thread.sleep(25);
        }
        assertFalse(WorkManager.getInstance(app).getWorkInfosForUniqueWork("upt:notify").get().isEmpty());
    }
}
