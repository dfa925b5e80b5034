/*
 * Attaches the weather tab's home fragment to a bare activity with a chosen current city, then
 * fills three repository caches from the local server. It checks the realtime card's texts and its
 * spoken summary. The speech engine the card created is taken from Robolectric's shadow and told
 * that it initialised. After that, a click on the volume layout must speak text that opens with
 * the fixed lead-in and names the city. The @After hook restores the engine singleton's state
 * because the singleton outlives a test.
 */
package weather;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.widget.TextView;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import app.image.loader.result.Result2;
import app.location.city.CityLocationManager;
import app.location.city.WeatherRepository;
import app.weather.api.WeatherApi;
import app.weather.di.WeatherDayClients;
import app.weather.entity.forecast.CityInfo;
import com.dn.cxs.dragonking.weather.widget.TTSManager;
import com.dn.weather.ui.TqHomeFragment;
import net.ksandroidtyb.fgfctsspeed.cmx.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import stubs.server.LocalServer;

/** The realtime card on the weather tab's page: it shows the served weather, and a tap on its volume control speaks the day's
 *  summary for the current city through the speech engine the card started. */
@RunWith(RobolectricTestRunner.class)
public class RealtimeBroadcastTest {
    /** The speech engine is one per process: leave it uninitialised for the next test, as a fresh start has it. */
    @After
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void resetSpeech() throws Exception {
        // Reads the private status field by reflection; getDeclaredField throws if no such field
        // exists, which fails the cleanup.
        java.lang.reflect.Field status = TTSManager.class.getDeclaredField("status");
        status.setAccessible(true);
        // The raw Class cast lets Enum.valueOf look up the constant named UN_INIT in whatever enum
        // type the field has, and a missing constant throws IllegalArgumentException.
        status.set(TTSManager.getInstance(), Enum.valueOf((Class) status.getType(), "UN_INIT"));
    }

    @Test
    public void cardOnTheTabPageShowsWeatherAndItsVolumeControlSpeaksIt() throws Exception {
        // the page's clients take their host from the server's setting when they are first built
        LocalServer.start();
        CityInfo city = new CityInfo();
        city.setName("黄浦区");
        city.setLng("121.484");
        city.setLat("31.231");
        // Set before the page is built, so the page starts with this city as the current one.
        CityLocationManager.currentCityInfoLive.setValue(new Result2.Loading<>(city));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TqHomeFragment()).commitNow();
        try {
            WeatherApi api = WeatherDayClients.Companion.getWeatherDayApi();
            // The caches are filled in the pairing shown, with realtime data going into
            // getDefaultFifteenDaysCache and daily data into getDefaultRealTimeWeatherCache. The
            // card checks below depend on these pairings.
            WeatherRepository.INSTANCE.getDefaultFifteenDaysCache().setValue(new Result2.Loading<>(
                    api.getRealtimeWeather("121.47", "31.23").blockingFirst().getResult().getRealtime()));
            WeatherRepository.INSTANCE.getDefaultHourlyCache().setValue(new Result2.Loading<>(
                    api.getHourlyWeather("121.47", "31.23").blockingFirst().getResult().getHourly()));
            WeatherRepository.INSTANCE.getDefaultRealTimeWeatherCache().setValue(new Result2.Loading<>(
                    api.getDailyWeather("121.47", "31.23").blockingFirst().getResult().getDaily()));
        } finally {
            // Every response has already been read by blockingFirst, so the server can stop before
            // the views update.
            LocalServer.stop();
        }
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.findViewById(R.id.llc);
        String nowTemp = ((TextView) view.findViewById(R.id.mrhtq_now_temp_tv)).getText().toString();
        // Requires at least one character before the degree sign, so a bare "°" fails.
        assertTrue(nowTemp.endsWith("°") && nowTemp.length() > 1);
        assertTrue(((TextView) view.findViewById(R.id.mrhtq_temp_rang_tv)).getText().toString().contains("度~"));

        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The test calls the shadow's init listener itself to report success, because until then
        // the manager treats the engine as not ready and speaks nothing.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        view.findViewById(R.id.mrhtq_volume_layout).performClick();
        String spoken = shadowOf(tts).getLastSpokenText();
        assertTrue(spoken, spoken.startsWith("下面为您播报天气内容,"));
        // The expected name comes from the same CityInfo set above, so it follows whatever
        // getShowLocationName builds from that city.
        assertTrue(spoken, spoken.contains(city.getShowLocationName() + "最低温度"));
    }
}
