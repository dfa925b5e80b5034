package weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import app.home.data.CityUpdateContinuation;
import app.home.data.StartWorkScope;
import app.location.city.CityLocationManager;
import app.weather.entity.forecast.CityInfo;
import app.weather.service.WeatherService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A located city is kept as the located city and the weather service is asked to update. */
@RunWith(RobolectricTestRunner.class)
public class CityUpdateTest {
    @Test
    public void locatedCityIsSetAndWeatherServiceStarted() {
        Application app = RuntimeEnvironment.getApplication();
        CityInfo city = new CityInfo();
        city.setAdCodeAmap("310101");

        new CityUpdateContinuation(new StartWorkScope(app), city).run();

        assertSame(city, CityLocationManager.currentCityLive.getValue().getValue());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(WeatherService.class.getName(), started.getComponent().getClassName());
        assertEquals("com.mc.mrhtq.tq.UPDATE_WEATHER", started.getAction());
    }
}
