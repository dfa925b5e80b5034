/*
 * Fetches a daily forecast from the local server, parses it with ForecastParser.parseDaily and
 * gives the result to a standalone HomeItemDaysView. It then lays the view out by hand and reads
 * its day list. The test checks that the list has one item per parsed day, that the first cell
 * shows that day's low/high and weather name, and that the second cell has no background while the
 * first has one.
 */
package weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import app.weather.DailyForecast;
import app.weather.ForecastParser;
import app.weather.WeatherDisplayWrap;
import app.weather.di.WeatherDayClients;
import app.weather.entity.forecast.DailyWeather;
import com.dn.cxs.dragonking.weather.ui.home.view.HomeItemDaysView;
import net.ksandroidtyb.fgfctsspeed.cmx.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.LocalServer;

/** Job 2, the 15-day card: each served day becomes a cell with its low/high, and only the first cell is highlighted. */
@RunWith(RobolectricTestRunner.class)
public class FifteenDaysCardTest {
    @Test
    public void daysAreShownWithTheFirstHighlighted() throws Exception {
        LocalServer.start();
        DailyWeather daily;
        try {
            // blockingFirst waits for the whole response, so the server can be stopped in the
            // finally block before anything is parsed.
            daily = WeatherDayClients.Companion.getWeatherDayApi().getDailyWeather("121.47", "31.23").blockingFirst().getResult().getDaily();
        } finally {
            LocalServer.stop();
        }
        DailyForecast envelope = new ForecastParser().parseDaily(daily);

        HomeItemDaysView view = new HomeItemDaysView(RuntimeEnvironment.getApplication());
        view.setData(envelope);
        // Without an explicit measure and layout, the list holds no child views to inspect.
        view.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 2000, 400);

        RecyclerView list = view.findViewById(R.id.day_list);
        assertEquals(envelope.getItems().size(), list.getAdapter().getItemCount());
        // At least two cells must exist for the check on the second cell's missing background.
        assertTrue(list.getChildCount() > 1);
        WeatherDisplayWrap first = envelope.getItems().get(0);
        View cell = list.getChildAt(0);
        assertEquals(first.getTemperatureLow() + "°/" + first.getTemperatureHigh() + "°",
                ((TextView) cell.findViewById(R.id.hight_low_tv)).getText().toString());
        assertEquals(first.getWeatherName().toString(), ((TextView) cell.findViewById(R.id.weather_name)).getText().toString());
        assertNotNull(cell.getBackground());
        assertNull(list.getChildAt(1).getBackground());
    }
}
