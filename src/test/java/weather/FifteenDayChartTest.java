/*
 * Checks that the 15-day chart fragment, once attached to a bare activity, shows every day of a
 * daily forecast fetched from the local test server, and that its adapter holds the same
 * temperature extremes the test computes itself. The forecast is fetched and pushed through the
 * daily consumer only after the card is attached. The main looper is then drained so the card has
 * seen the update. Expected values come from ForecastParser run on the same data, so the test
 * compares two readings of one response rather than fixed numbers.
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
import app.weather.ForecastParser;
import app.weather.WeatherData;
import app.weather.di.WeatherDayClients;
import app.weather.entity.forecast.DailyWeather;
import com.dn.cxs.dragonking.weather.ui.home.view.fragment.WeatherFuture15V2DayFragment;
import java.util.List;
import net.ksandroidtyb.fgfctsspeed.cmx.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.LocalServer;
import weather.forecast.adapter.FifteenDayForecastAdapter;

/** The 15-day chart card lists the served days with their temperatures and scales both lines to the served extremes. */
@RunWith(RobolectricTestRunner.class)
public class FifteenDayChartTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class, and every fetch in the test goes to this server.
        LocalServer.start();
    }

    @Test
    public void chartShowsServedDaysAndScalesToTheirExtremes() throws Exception {
        WeatherFuture15V2DayFragment card = new WeatherFuture15V2DayFragment();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the card synchronously, so its view exists before the forecast is
        // delivered.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();
        DailyWeather daily = CityExtractor.INSTANCE.apply(WeatherDayClients.Companion.getWeatherDayApi()
                .getDailyWeather("121.47", "31.23").blockingFirst());
        new DailyForecastConsumer("").accept(daily);
        // Runs the work that the delivery posted to the main thread; without it the adapter may
        // still be empty.
        shadowOf(Looper.getMainLooper()).idle();

        List<WeatherData> days = new ForecastParser().interpretWeatherData(daily);
        // Each extreme starts at the opposite end of the int range, so the first day sets it. With
        // highs 30, 28 and 33, the loop ends with maxHigh 33 and minHigh 28. With no days, the
        // values stay at Integer.MIN_VALUE and Integer.MAX_VALUE.
        int maxHigh = Integer.MIN_VALUE, minHigh = Integer.MAX_VALUE, maxLow = Integer.MIN_VALUE, minLow = Integer.MAX_VALUE;
        for (WeatherData day : days) {
            maxHigh = Math.max(maxHigh, day.getTemperatureHigh());
            minHigh = Math.min(minHigh, day.getTemperatureHigh());
            maxLow = Math.max(maxLow, day.getTemperatureLow());
            minLow = Math.min(minLow, day.getTemperatureLow());
        }
        RecyclerView list = card.requireView().findViewById(R.id.day_list);
        FifteenDayForecastAdapter adapter = (FifteenDayForecastAdapter) list.getAdapter();
        assertEquals(days.size(), adapter.getItemCount());
        assertEquals(maxHigh, adapter.getMaxHighTemp());
        assertEquals(minHigh, adapter.getMinHighTemp());
        assertEquals(maxLow, adapter.getMaxLowTemp());
        assertEquals(minLow, adapter.getMinLowTemp());

        // RecyclerView creates its rows only during layout, and the wide exact size lets it lay
        // out rows so that getChildAt(0) is not null.
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 800);
        View row = list.getChildAt(0);
        // The row's adapter position picks the expected day, not the index 0, so the check still
        // holds if the first laid-out row is not day zero.
        WeatherData first = days.get(list.getChildAdapterPosition(row));
        assertEquals(first.getHighTemp() + "°", ((TextView) row.findViewById(R.id.tv15day_high_temp)).getText().toString());
        assertEquals(first.getLowTemp() + "°", ((TextView) row.findViewById(R.id.tv15day_low_temp)).getText().toString());
        assertEquals(first.getWeek(), ((TextView) row.findViewById(R.id.tv15day_week)).getText().toString());
    }
}
