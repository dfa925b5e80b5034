/*
 * Builds the weather tab's page fragment from the source the tab emits, attaches it to a bare
 * activity and checks its home child fragment. Before the page exists, the hourly forecast is
 * pushed through the hourly consumer and the realtime result is put into a repository cache. The
 * page therefore finds data already waiting when it starts. The checks compare the shown current
 * temperature and the first hourly row with values parsed from the same served data.
 */
package weather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.adapter.delegate.DelegateAdapter;
import app.image.loader.result.Result2;
import app.location.city.HourlyWeatherConsumer;
import app.location.city.WeatherRepository;
import app.ui.tabs.WeatherTab;
import app.weather.ForecastParser;
import app.weather.WeatherDisplayWrap;
import app.weather.di.WeatherDayClients;
import app.weather.entity.forecast.RealtimeWeather;
import app.weather.home.fragment.WeatherHomeFragment;
import net.ksandroidtyb.fgfctsspeed.cmx.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.LocalServer;

/** The weather tab opens its page by route; the page's home fragment shows the served current weather and hourly rows. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start();
    }

    @Test
    public void weatherTabPageShowsServedNowTemperatureAndHours() {
        // The returned application is discarded, and the call is made only for its side effect of
        // making the test application available before the clients are used.
        RuntimeEnvironment.getApplication();
        RealtimeWeather realtime = WeatherDayClients.Companion.getWeatherDayApi()
                .getRealtimeWeather("121.47", "31.23").blockingFirst().getResult().getRealtime();
        new HourlyWeatherConsumer<>("").accept(WeatherDayClients.Companion.getWeatherDayApi()
                .getHourlyWeather("121.47", "31.23").blockingFirst().getResult().getHourly());
        // The realtime result goes into the cache named getDefaultFifteenDaysCache, and the test
        // expects the home fragment's current temperature to follow that cache.
        WeatherRepository.INSTANCE.getDefaultFifteenDaysCache().setValue(new Result2.Loading<>(realtime));

        // test() subscribes an RxJava test observer to the tab's fragment source, and
        // values().get(0) takes the first fragment it emitted; if none was emitted it throws.
        Fragment page = new WeatherTab().getFragmentHolder().test().values().get(0);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // The home fragment is a child of the page and is found by its container id once the
        // looper has been drained.
        WeatherHomeFragment home = (WeatherHomeFragment) page.getChildFragmentManager().findFragmentById(R.id.tq_home_container);
        TextView temperature = home.requireView().findViewById(R.id.mrhtq_now_temp_tv);
        assertEquals(new ForecastParser().parseNow(realtime).getTemperature() + "°", temperature.getText().toString());

        RecyclerView hours = home.requireView().findViewById(R.id.hour_list);
        android.view.View row = hours.getChildAt(0);
        // The row's adapter position selects the matching item from the delegate adapter's list.
        WeatherDisplayWrap hour = (WeatherDisplayWrap) ((DelegateAdapter) hours.getAdapter()).getItems().get(hours.getChildAdapterPosition(row));
        assertEquals(hour.getTemperature() + "°", ((TextView) row.findViewById(R.id.temperature)).getText().toString());
    }
}
