package weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.widget.TextView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import app.image.loader.result.Result2;
import app.location.city.CityLocationManager;
import app.weather.ForecastParser;
import app.weather.WeatherDisplayWrap;
import app.weather.api.WeatherApi;
import app.weather.di.WeatherDayClients;
import app.weather.entity.forecast.CityInfo;
import app.weather.tts.RealItemClickListener;
import com.dn.cxs.dragonking.weather.widget.TTSManager;
import com.dn.weather.view.TqHomeItemRealView;
import net.ksandroidtyb.fgfctsspeed.cmx.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import stubs.server.LocalServer;

/** Job 2, the realtime card: it shows the served weather, and a click speaks the day's summary for the current city. */
@RunWith(RobolectricTestRunner.class)
public class RealtimeBroadcastTest {
    static class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    /** The speech engine is one per process: leave it uninitialised for the next test, as a fresh start has it. */
    @After
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void resetSpeech() throws Exception {
        java.lang.reflect.Field status = TTSManager.class.getDeclaredField("status");
        status.setAccessible(true);
        status.set(TTSManager.getInstance(), Enum.valueOf((Class) status.getType(), "UN_INIT"));
    }

    @Test
    public void cardShowsWeatherAndClickSpeaksIt() throws Exception {
        ForecastParser parser = new ForecastParser();
        TqHomeItemRealView view = new TqHomeItemRealView(RuntimeEnvironment.getApplication());
        LocalServer.start();
        try {
            WeatherApi api = WeatherDayClients.Companion.getWeatherDayApi();
            view.setRealData(parser.parseNow(api.getRealtimeWeather("121.47", "31.23").blockingFirst().getResult().getRealtime()));
            view.setDaysData(parser.parseDaily(api.getDailyWeather("121.47", "31.23").blockingFirst().getResult().getDaily()));
            view.setHoursData(parser.parseHourly(api.getHourlyWeather("121.47", "31.23").blockingFirst().getResult().getHourly()));
        } finally {
            LocalServer.stop();
        }
        String nowTemp = ((TextView) view.findViewById(R.id.mrhtq_now_temp_tv)).getText().toString();
        assertTrue(nowTemp.endsWith("°") && nowTemp.length() > 1);
        assertTrue(((TextView) view.findViewById(R.id.mrhtq_temp_rang_tv)).getText().toString().contains("度~"));

        CityInfo city = new CityInfo();
        city.setName("黄浦区");
        CityLocationManager.currentCityInfoLive.setValue(new Result2.Loading<>(city));
        Owner owner = new Owner();
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);
        TTSManager.getInstance().initialize(RuntimeEnvironment.getApplication(), owner);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);

        new RealItemClickListener(view).onClick(view);
        String spoken = shadowOf(tts).getLastSpokenText();
        assertTrue(spoken, spoken.startsWith("下面为您播报天气内容,"));
        assertTrue(spoken, spoken.contains(city.getShowLocationName() + "最低温度"));
    }
}
