/*
 * Calls the hourly, daily and realtime endpoints of the weather API against the local server and
 * checks that ForecastParser turns each raw result into display values. Each expectation is
 * rebuilt from the raw response, such as the sky code's description or a rounded temperature. The
 * tests therefore depend on the parser's rules and not on the served numbers.
 */
package weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import app.weather.DailyForecast;
import app.weather.ForecastParser;
import app.weather.SkyConLabel;
import app.weather.WeatherDisplayWrap;
import app.weather.api.WeatherApi;
import app.weather.di.WeatherDayClients;
import app.weather.entity.forecast.DailyWeather;
import app.weather.entity.forecast.ForecastResult;
import app.weather.entity.forecast.RealtimeWeather;
import app.weather.model.daily.SkyConDescriptions;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.LocalServer;

/** Job 5: realtime, hourly and daily forecasts fetched by longitude and latitude, parsed for display. */
@RunWith(RobolectricTestRunner.class)
public class ForecastApiTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // One server serves all three tests and is left running.
        LocalServer.start();
    }

    /**
     * Each call asks WeatherDayClients for the API rather than holding one in the test.
     */
    private static WeatherApi api() {
        return WeatherDayClients.Companion.getWeatherDayApi();
    }

    @Test
    public void hourlyForecastIsParsedSlotBySlot() {
        ForecastResult raw = api().getHourlyWeather("116.40", "39.90").blockingFirst().getResult().getHourly();
        SkyConLabel forecast = new ForecastParser().parseHourly(raw);
        // There is one display item per raw sky code, and the loop below pairs them by index.
        assertEquals(raw.getSkycon().size(), forecast.getItems().size());
        for (int i = 0; i < forecast.getItems().size(); i++) {
            WeatherDisplayWrap item = forecast.getItems().get(i);
            String code = raw.getSkycon().get(i).getValue();
            assertEquals(code, item.getWeatherCode().toString());
            assertEquals(SkyConDescriptions.toDescription(code), item.getWeatherName().toString());
            // Temperatures are shown rounded to whole degrees: a raw 23.6 is expected as "24".
            assertEquals(String.valueOf(Math.round(raw.getTemperature().get(i).getValue())), item.getTemperature().toString());
            assertFalse("N/A".equals(item.getWindDirect().toString()));
        }
    }

    @Test
    public void dailyForecastNamesTheFirstThreeDays() {
        DailyWeather raw = api().getDailyWeather("116.40", "39.90").blockingFirst().getResult().getDaily();
        DailyForecast forecast = new ForecastParser().parseDaily(raw);
        // The served daily data must yield exactly 15 items.
        assertEquals(15, forecast.getItems().size());
        // The first three items carry fixed day words, and later items are not checked.
        assertEquals("今天", forecast.getItems().get(0).getDayWord());
        assertEquals("明天", forecast.getItems().get(1).getDayWord());
        assertEquals("后天", forecast.getItems().get(2).getDayWord());
        WeatherDisplayWrap first = forecast.getItems().get(0);
        assertEquals(String.valueOf(Math.round(raw.getTemperature().get(0).getMin())), first.getTemperatureLow().toString());
        assertEquals(String.valueOf(Math.round(raw.getTemperature().get(0).getMax())), first.getTemperatureHigh().toString());
        assertFalse(first.getSunRiseTime().toString().isEmpty());
    }

    @Test
    public void realtimeWeatherShowsPressureInKpa() {
        RealtimeWeather raw = api().getRealtimeWeather("116.40", "39.90").blockingFirst().getResult().getRealtime();
        WeatherDisplayWrap now = new ForecastParser().parseNow(raw);
        assertEquals(SkyConDescriptions.toDescription(raw.getSkycon()), now.getWeatherName().toString());
        // Pressure is divided by 1000 and formatted with at most one decimal, so 101325 is
        // expected as "101.3kPa".
        assertEquals(new java.text.DecimalFormat("#.#").format(raw.getPressure() / 1000f) + "kPa", now.getPressure().toString());
        // Only checks that the minutely endpoint answers with a non-null minutely block.
        assertNotNull(api().getMinutelyWeather("116.40", "39.90").blockingFirst().getResult().getMinutely());
    }
}
