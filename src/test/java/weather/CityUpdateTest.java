/*
 * Checks the weather tab page's location flow with fine location granted. With a stubbed fix given
 * through system properties and a local server, it waits for the weather service to start and
 * checks the stored city. With neither, it waits for the auto-locate dialog among the page's child
 * fragments.
 */
package weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.city.location.ui.AutoGpsFragment;
import app.location.city.CityLocationManager;
import com.dn.weather.ui.TqHomeFragment;
import app.weather.service.WeatherService;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.LocalServer;

/** With location granted, the weather tab's page locates the device, keeps the located city as the current one and asks the weather service to update;
 *  when locating fails, it opens the auto-locate dialog. */
@RunWith(RobolectricTestRunner.class)
public class CityUpdateTest {
    @After
    public void tearDown() {
        // Clearing the stub fix keeps it from reaching later tests, where locating is meant to
        // fail.
        System.clearProperty("amap.location");
        System.clearProperty("amap.location.city");
        System.clearProperty("amap.location.adcode");
        LocalServer.stop();
    }

    @Test
    public void homePageLocatesThenStartsTheWeatherService() throws Exception {
        LocalServer.start();
        // Longitude then latitude, followed by the city name and adcode the located city is
        // expected to carry.
        System.setProperty("amap.location", "121.47,31.23");
        System.setProperty("amap.location.city", "上海市");
        System.setProperty("amap.location.adcode", "310101");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TqHomeFragment()).commitNow();
        Intent started = null;
        // Polls up to 200 times at 25 ms, about 5 s. Each round drains every started service
        // intent and keeps the one aimed at WeatherService, skipping intents with no component.
        for (int i = 0; i < 200 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
                if (next.getComponent() != null && WeatherService.class.getName().equals(next.getComponent().getClassName())) started = next;
            }
        }

        // Both the current city and the current city info must carry the stubbed adcode.
        assertEquals("310101", CityLocationManager.currentCityLive.getValue().getValue().getAdCodeAmap());
        assertEquals("310101", CityLocationManager.currentCityInfoLive.getValue().getValue().getAdCodeAmap());
        assertEquals("com.mc.mrhtq.tq.UPDATE_WEATHER", started.getAction());
    }

    @Test
    public void whenLocatingFailsTheHomePageOpensTheAutoLocateDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TqHomeFragment page = new TqHomeFragment();
        // no device fix and no server for the IP lookup: locating fails
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        Fragment dialog = null;
        // Allows up to 600 rounds, about 15 s, which is longer than the success case, for the
        // failure path to finish and add the dialog under its tag.
        for (int i = 0; i < 600 && dialog == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            dialog = page.getChildFragmentManager().findFragmentByTag("autoLocation");
        }
        assertTrue(dialog instanceof AutoGpsFragment);
    }
}
