/*
 * Checks the 24-hour card and the life-index card, each attached to its own bare activity before
 * any forecast arrives. Data fetched from the local server is then pushed through the hourly or
 * daily consumer, and the main looper is drained. Each card must therefore react to a later update
 * rather than to data present at start. Row texts are compared with the values behind them, in the
 * adapter or in the raw response.
 */
package weather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.location.city.CityExtractor;
import app.location.city.DailyForecastConsumer;
import app.location.city.HourlyWeatherConsumer;
import app.weather.WeatherDisplayWrap;
import app.weather.di.WeatherDayClients;
import app.weather.entity.forecast.DailyWeather;
import com.dn.cxs.dragonking.weather.ui.home.view.fragment.Weather24HourFragment;
import com.dn.cxs.dragonking.weather.ui.home.view.fragment.WeatherLifeFragment;
import app.adapter.delegate.DelegateAdapter;
import net.ksandroidtyb.fgfctsspeed.cmx.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.LocalServer;

/** The 24-hour and life-index cards, fed from the served forecast through the weather view model. */
@RunWith(RobolectricTestRunner.class)
public class HourAndLifeFragmentsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start();
    }

    /**
     * Attaches the fragment synchronously and runs pending main-thread work, so its view is ready
     * when this returns; the activity is returned, but neither test uses it.
     */
    private static FragmentActivity show(androidx.fragment.app.Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void hoursCardMarksTheCurrentHourAndShowsServedTemperatures() {
        Weather24HourFragment fragment = new Weather24HourFragment();
        show(fragment);
        new HourlyWeatherConsumer<>("").accept(WeatherDayClients.Companion.getWeatherDayApi()
                .getHourlyWeather("121.47", "31.23").blockingFirst().getResult().getHourly());
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView hours = fragment.requireView().findViewById(R.id.hour_list);
        // A wide exact size lets the list lay out many hourly rows, since rows exist only after
        // layout.
        hours.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        hours.layout(0, 0, 4000, 400);
        boolean sawNow = false;
        for (int i = 0; i < hours.getChildCount(); i++) {
            View row = hours.getChildAt(i);
            int position = hours.getChildAdapterPosition(row);
            // Each row's adapter position picks its item, so the check does not assume that the
            // rows start at position zero.
            WeatherDisplayWrap hour = (WeatherDisplayWrap) ((DelegateAdapter) hours.getAdapter()).getItems().get(position);
            assertEquals(hour.getTemperature() + "°", ((TextView) row.findViewById(R.id.temperature)).getText().toString());
            // The |= keeps sawNow true once any row's time label reads the current-hour marker, so
            // one such row anywhere among the laid-out rows is enough.
            sawNow |= "现在".contentEquals(((TextView) row.findViewById(R.id.time)).getText());
        }
        assertEquals(true, sawNow);
    }

    @Test
    public void lifeCardShowsTheFirstDaysServedIndexes() throws Exception {
        WeatherLifeFragment fragment = new WeatherLifeFragment();
        show(fragment);
        DailyWeather daily = CityExtractor.INSTANCE.apply(WeatherDayClients.Companion.getWeatherDayApi()
                .getDailyWeather("121.47", "31.23").blockingFirst());
        new DailyForecastConsumer("").accept(daily);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView menu = fragment.requireView().findViewById(R.id.menu_recv);
        View first = menu.getChildAt(0);
        String comfort = daily.getLifeIndex().getComfort().get(0).getDesc();
        // An empty comfort description is expected to appear as a fixed placeholder rather than a
        // blank label.
        assertEquals(comfort.isEmpty() ? "无" : comfort, ((TextView) first.findViewById(R.id.menu_desc_tv)).getText().toString());
    }
}
