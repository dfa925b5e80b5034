/*
 * Zips the first realtime, hourly and daily results from the local server through WeatherCombiner.
 * It compares the combined display with values that ForecastParser builds separately. The current
 * temperature and weather name must come from the realtime data, and the low and high must come
 * from the first day of the daily forecast.
 */
package weather;

import static org.junit.Assert.assertEquals;

import app.home.data.WeatherCombiner;
import app.weather.ForecastParser;
import app.weather.WeatherDisplayWrap;
import app.weather.api.WeatherApi;
import app.weather.di.WeatherDayClients;
import app.weather.entity.forecast.DailyWeather;
import app.weather.entity.forecast.ForecastResult;
import app.weather.entity.forecast.RealtimeWeather;
import io.reactivex.rxjava3.core.Observable;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.LocalServer;

/** Job 7: the refresh combines realtime, hourly and 15-day data into the realtime display with today's range. */
@RunWith(RobolectricTestRunner.class)
public class WeatherCombinerTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class and left running.
        LocalServer.start();
    }

    @Test
    public void realtimeDisplayCarriesTodaysRange() {
        WeatherApi api = WeatherDayClients.Companion.getWeatherDayApi();
        // Each map narrows the response to the block the combiner takes.
        Observable<RealtimeWeather> realtime = api.getRealtimeWeather("121.47", "31.23").map(r -> r.getResult().getRealtime());
        Observable<ForecastResult> hourly = api.getHourlyWeather("121.47", "31.23").map(r -> r.getResult().getHourly());
        Observable<DailyWeather> daily = api.getDailyWeather("121.47", "31.23").map(r -> r.getResult().getDaily());

        // zip waits for one item from each source and passes them to the combiner in the order
        // given, and blockingFirst returns the first combined result.
        WeatherDisplayWrap combined = Observable.zip(realtime, hourly, daily, WeatherCombiner.INSTANCE).blockingFirst();

        ForecastParser parser = new ForecastParser();
        // blockingFirst subscribes again, so the expected values come from a new subscription
        // rather than from the values that were zipped.
        WeatherDisplayWrap now = parser.parseNow(realtime.blockingFirst());
        // Item 0 of the parsed daily forecast supplies today's low and high.
        WeatherDisplayWrap today = parser.parseDaily(daily.blockingFirst()).getItems().get(0);
        assertEquals(now.getTemperature().toString(), combined.getTemperature().toString());
        assertEquals(now.getWeatherName().toString(), combined.getWeatherName().toString());
        assertEquals(today.getTemperatureLow().toString(), combined.getTemperatureLow().toString());
        assertEquals(today.getTemperatureHigh().toString(), combined.getTemperatureHigh().toString());
    }
}
