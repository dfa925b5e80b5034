/*
 * Tests the home screen view model against the repository's shared caches, filled with data
 * fetched from the local server. The realtime display follows the fifteen-day cache and takes its
 * future alert from the hourly cache. The composite state turns from loading to success when one
 * source succeeds and to error when one fails. The caches are singletons shared by all tests, so
 * each test first sets the caches it reads.
 */
package weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import app.image.loader.result.Result2;
import app.location.city.WeatherRepository;
import app.weather.ForecastParser;
import app.weather.WeatherDisplayWrap;
import app.weather.api.WeatherApi;
import app.weather.di.WeatherDayClients;
import app.weather.entity.forecast.DailyWeather;
import app.weather.entity.forecast.ForecastResult;
import app.weather.entity.forecast.RealtimeWeather;
import app.weather.scroll.WeatherViewModel;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.LocalServer;

/** The home screen's view model: the realtime display follows the caches and carries the hourly alert; the composite state counts the three sources. */
@RunWith(RobolectricTestRunner.class)
public class WeatherViewModelTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class, before any test fetches weather.
        LocalServer.start();
    }

    private static WeatherApi api() {
        return WeatherDayClients.Companion.getWeatherDayApi();
    }

    @Test
    public void realtimeDisplayCarriesHourlyAlert() {
        RealtimeWeather realtime = api().getRealtimeWeather("121.47", "31.23").blockingFirst().getResult().getRealtime();
        ForecastResult hourly = api().getHourlyWeather("121.47", "31.23").blockingFirst().getResult().getHourly();
        WeatherRepository repo = WeatherRepository.INSTANCE;
        // Earlier tests may have left data here, and Error results make sure the display starts
        // with no hourly data.
        repo.getDefaultHourlyCache().setValue(new Result2.Error<>("none", null));
        repo.getDefaultFifteenDaysCache().setValue(new Result2.Error<>("none", null));

        WeatherViewModel vm = new WeatherViewModel();
        LiveData<WeatherDisplayWrap> display = vm.getRealtimeDisplay();
        // An observer keeps the display active, so it recomputes when the caches change and
        // getValue reflects them.
        display.observeForever(v -> { });

        repo.getDefaultFifteenDaysCache().setValue(new Result2.Loading<>(realtime));
        WeatherDisplayWrap now = new ForecastParser().parseNow(realtime);
        // The display's temperature must match what ForecastParser.parseNow makes of the same
        // realtime data.
        assertEquals(now.getTemperature().toString(), display.getValue().getTemperature().toString());
        // With the hourly cache in error, the alert is empty.
        assertEquals("", display.getValue().getFutureAlert().toString());

        repo.getDefaultHourlyCache().setValue(new Result2.Loading<>(hourly));
        assertEquals(hourly.getDescription(), display.getValue().getFutureAlert().toString());
    }

    @Test
    public void compositeStateLoadingUntilOneSucceeds() {
        RealtimeWeather realtime = api().getRealtimeWeather("121.47", "31.23").blockingFirst().getResult().getRealtime();
        ForecastResult hourly = api().getHourlyWeather("121.47", "31.23").blockingFirst().getResult().getHourly();
        DailyWeather daily = api().getDailyWeather("121.47", "31.23").blockingFirst().getResult().getDaily();
        WeatherRepository repo = WeatherRepository.INSTANCE;
        repo.getDefaultFifteenDaysCache().setValue(new Result2.Loading<>(realtime));
        repo.getDefaultHourlyCache().setValue(new Result2.Loading<>(hourly));
        repo.getDefaultRealTimeWeatherCache().setValue(new Result2.Loading<>(daily));

        // getValue on the lazy holder gives the state, built on first access.
        MediatorLiveData<?> state = new WeatherViewModel().getSourcesLazy().getValue();
        state.observeForever(v -> { });
        // All three sources loading gives loading.
        assertTrue(((Result2<?>) state.getValue()).isLoading());

        repo.getDefaultHourlyCache().setValue(new Result2.Success<>(hourly));
        // One source in Success is enough for success while the other two are still loading.
        assertTrue(((Result2<?>) state.getValue()).isSuccess());

        repo.getDefaultHourlyCache().setValue(new Result2.Error<>("hour", null));
        // An Error in one source gives error even with the other two loading.
        assertTrue(((Result2<?>) state.getValue()).isError());
    }
}
