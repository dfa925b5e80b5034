/*
 * Checks that the weather detail binding, built over a view tree made in code, writes the wrap's
 * temperature range, wind and humidity and the given description into its text views, and that the
 * wrap reports the icon for its weather code.
 */
package weather;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import org.robolectric.RuntimeEnvironment;
import app.weather.WeatherDisplayWrap;
import app.weather.databinding.WeatherDetailBinding;
import com.tz.gg.kits.textscale.TextScaleTextView;
import net.ksandroidtyb.fgfctsspeed.cmx.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The weather detail binding writes the weather's texts and picks the background of its kind. */
@RunWith(RobolectricTestRunner.class)
public class WeatherDetailBindingTest {
    @Test
    public void bindsTheWeather() {
        Context context = RuntimeEnvironment.getApplication();
        RelativeLayout root = new RelativeLayout(context);
        // The root gets nine children tagged binding_1 to binding_9: the first a ConstraintLayout,
        // the second an ImageView and the rest TextScaleTextViews, so no layout has to be
        // inflated.
        for (int i = 1; i <= 9; i++) {
            View child = i == 1 ? new ConstraintLayout(context) : i == 2 ? new ImageView(context) : new TextScaleTextView(context);
            child.setTag("binding_" + i);
            root.addView(child);
        }
        WeatherDetailBinding binding = new WeatherDetailBinding(null, root);
        WeatherDisplayWrap wrap = new WeatherDisplayWrap();
        wrap.setWeatherCode("LIGHT_RAIN");
        wrap.setTemperatureLow("18");
        wrap.setTemperatureHigh("25");
        wrap.setWindDirect("东南风");
        wrap.setWindLv(3);
        wrap.setHumidity("60%");
        binding.setWeatherInfo(wrap);
        binding.setDescription("有雨");
        // Data binding applies set variables later; executing the pending bindings now writes the
        // texts before the assertions read them.
        binding.executePendingBindings();

        // A low of 18 and a high of 25 come out as 18~25℃.
        assertEquals("18~25℃", binding.temperatureText.getText().toString());
        // The direction, a space, the level 3 and the level suffix.
        assertEquals("东南风 3级", binding.windText.getText().toString());
        assertEquals("湿度 60%", binding.humidityText.getText().toString());
        assertEquals("有雨", binding.descriptionText.getText().toString());
        assertEquals(R.drawable.jq5, wrap.getWeatherIcon());
    }
}
