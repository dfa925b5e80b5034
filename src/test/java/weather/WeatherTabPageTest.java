/*
 * Shows the weather tab's page in a bare activity with a located city. In one run it checks the
 * header's city label, the home fragment in the page's container and the location permission asked
 * through the tip dialog. It then checks the switch to the news bar when scrolled to cover, the
 * end of refreshing once the three weather caches are filled from the local server, the label
 * color at scroll 300 and 0, and that the notification work was queued. Later steps rely on the
 * state the earlier ones leave.
 */
package weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import app.image.loader.result.Result2;
import app.location.city.CityLocationManager;
import app.location.city.WeatherRepository;
import app.ui.tabs.WeatherTab;
import app.weather.api.WeatherApi;
import app.weather.base.ui.tq.home.fragment.TqHomeBaseFragment;
import app.weather.di.WeatherDayClients;
import app.weather.entity.forecast.CityInfo;
import app.weather.home.fragment.WeatherHomeFragment;
import net.ksandroidtyb.fgfctsspeed.cmx.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.LocalServer;

/** The weather tab's page (by its route) is the home page: its header shows the selected city over the weather
 *  and turns into the news bar on scrolling over, its style following the scroll; it asks for location, and loaded weather schedules the notification. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTabPageTest {
    @Test
    public void tabPageShowsHeaderOverWeatherAsksForLocationAndLoadedWeatherEnqueuesNotification() throws Exception {
        // the page's clients take their host from the server's setting when they are first built
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // WorkManager.initialize throws when an instance is already set up in this sandbox, and
        // clearing the delegate first avoids that.
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        WorkManager.initialize(app, new Configuration.Builder().build());
        CityInfo city = new CityInfo();
        city.setName("黄浦区");
        // The city arrives as a Loading result that already carries it, before the page exists.
        CityLocationManager.currentCityInfoLive.setValue(new Result2.Loading<>(city));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // test() subscribes an RxJava test observer to the tab's fragment holder, and its first
        // emitted value is the page.
        TqHomeBaseFragment<?> page = (TqHomeBaseFragment<?>) new WeatherTab().getFragmentHolder().test().values().get(0);
        // commitNow attaches the page synchronously, and idling the main looper then runs what its
        // start-up posts.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        TextView label = page.requireView().findViewById(R.id.selected_location);
        assertEquals(city.showLocationNameText(), label.getText().toString());
        assertTrue(page.getChildFragmentManager().findFragmentById(R.id.tq_home_container) instanceof WeatherHomeFragment);

        // The permission tip dialog is shown through the activity's fragment manager under this
        // tag; pressing its positive button makes the page request fine location.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PermissionTipFragment");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getPermissionRequested());
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // Scrolling over to the news switches the header to the news bar.
        page.getBinding().tqHomeMainLayout.scrollToCover();
        shadowOf(Looper.getMainLooper()).idle();
        View header = ((Fragment) page.getHeaderFragment()).requireView();
        assertEquals(View.GONE, header.findViewById(R.id.home_top_bar).getVisibility());
        assertEquals(View.VISIBLE, header.findViewById(R.id.new_top_layout).getVisibility());

        // Refreshing is switched on by hand so that the loaded weather can be seen turning it off.
        page.getBinding().refreshing.setRefreshing(true);
        WeatherApi api = WeatherDayClients.Companion.getWeatherDayApi();
        try {
            // Each cache gets a Loading result carrying data fetched, blocking, from the local
            // server for the fixed point 121.47, 31.23.
            WeatherRepository.INSTANCE.getDefaultFifteenDaysCache().setValue(new Result2.Loading<>(
                    api.getRealtimeWeather("121.47", "31.23").blockingFirst().getResult().getRealtime()));
            WeatherRepository.INSTANCE.getDefaultHourlyCache().setValue(new Result2.Loading<>(
                    api.getHourlyWeather("121.47", "31.23").blockingFirst().getResult().getHourly()));
            WeatherRepository.INSTANCE.getDefaultRealTimeWeatherCache().setValue(new Result2.Loading<>(
                    api.getDailyWeather("121.47", "31.23").blockingFirst().getResult().getDaily()));
        } finally {
            // The server stops even if a fetch throws, and no later step needs it.
            LocalServer.stop();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.getBinding().refreshing.isRefreshing());
        // With the weather in, scrolling past the fade point gives the header its dark style, and back its light one.
        page.getBinding().tqHomeMainLayout.scrollTo(0, 300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.BLACK, label.getCurrentTextColor());
        page.getBinding().tqHomeMainLayout.scrollTo(0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.WHITE, label.getCurrentTextColor());
        // Waits up to 100 rounds of 25 ms, about 2.5 seconds, for the unique work upt:notify to
        // show up.
        for (int i = 0; i < 100 && WorkManager.getInstance(app).getWorkInfosForUniqueWork("upt:notify").get().isEmpty(); i++) {
            Thread.sleep(25);
        }
        assertFalse(WorkManager.getInstance(app).getWorkInfosForUniqueWork("upt:notify").get().isEmpty());
    }
}
