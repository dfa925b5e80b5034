package weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.weather.ForecastParser;
import app.weather.HourlyForecast;
import app.weather.WeatherDisplayWrap;
import app.weather.di.WeatherDayClients;
import app.weather.entity.forecast.HourlyResult;
import app.weather.entity.forecast.ForecastResult;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: the hourly forecast fetched by longitude and latitude and parsed for display. */
@RunWith(RobolectricTestRunner.class)
public class ForecastApiTest {
    static HttpServer server;
    static final List<String> requests = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            byte[] body = ("{\"status\":\"ok\",\"result\":{\"hourly\":{\"status\":\"ok\",\"description\":\"晴\","
                    + "\"skycon\":[{\"datetime\":\"2026-12-15T21:00+0800\",\"value\":\"CLEAR_NIGHT\"},"
                    + "{\"datetime\":\"2026-12-15T22:00+0800\",\"value\":\"LIGHT_RAIN\"}],"
                    + "\"temperature\":[{\"datetime\":\"2026-12-15T21:00+0800\",\"value\":3.6},"
                    + "{\"datetime\":\"2026-12-15T22:00+0800\",\"value\":-1.2}],"
                    + "\"wind\":[{\"datetime\":\"2026-12-15T21:00+0800\",\"speed\":12.0,\"direction\":90.0},"
                    + "{\"datetime\":\"2026-12-15T22:00+0800\",\"speed\":0.1,\"direction\":200.0}]}}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("weather.forecast.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Test
    public void hourlyForecastIsFetchedAndParsed() {
        HourlyResult<ForecastResult> result = WeatherDayClients.Companion.getWeatherDayApi()
                .getHourlyWeather("116.4", "39.9").blockingFirst();
        assertTrue(requests.get(requests.size() - 1).startsWith("/cy/hourly/v2?x=116.4&y=39.9"));

        HourlyForecast forecast = new ForecastParser().parseHourly(result.getResult().getHourly());
        List<WeatherDisplayWrap> items = forecast.getItems();
        assertEquals(2, items.size());
        assertEquals("晴", items.get(0).getWeatherName().toString());
        assertEquals("4", items.get(0).getTemperature().toString());
        assertEquals("东风", items.get(0).getWindDirect().toString());
        assertEquals(6, items.get(0).getWindLv());
        assertEquals("小雨", items.get(1).getWeatherName().toString());
        assertEquals("-1", items.get(1).getTemperature().toString());
        assertEquals("无风", items.get(1).getWind().toString());
    }
}
