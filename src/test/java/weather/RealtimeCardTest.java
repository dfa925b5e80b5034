/*
 * Attaches the realtime card to a bare activity and checks it against data fed through the weather
 * repository and the activity-scoped WeatherViewModel. The first test fills the cache with served
 * realtime weather and posts a news tip to the view model. It then drives the activity through
 * pause, stop and destroy to see the tip's drawing thread end. The second test puts an error into
 * the day-range cache before the card starts, taps the volume control and expects a fixed toast
 * text. An @After hook resets the shared speech engine's state.
 */
package weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import app.image.loader.result.Result2;
import app.location.city.WeatherRepository;
import app.weather.ForecastParser;
import app.weather.di.WeatherDayClients;
import app.weather.entity.forecast.RealtimeWeather;
import app.weather.model.WeatherNewsEntity;
import app.weather.scroll.WeatherViewModel;
import com.dn.cxs.dragonking.weather.ui.home.view.fragment.WeatherRealFragment;
import com.dn.cxs.dragonking.weather.widget.TTSManager;
import com.dn.wc.base.ui.widget.MarqueeView;
import net.ksandroidtyb.fgfctsspeed.cmx.R;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import stubs.server.LocalServer;

/** The realtime weather card shows the served current weather and scrolls the news tip, keeping its link for a click;
 * asked to read the weather aloud before the day's range is in, it says it cannot. */
@RunWith(RobolectricTestRunner.class)
public class RealtimeCardTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class and left running.
        LocalServer.start();
    }

    /** The speech engine is one per process: leave it uninitialised for the next test, as a fresh start has it. */
    @After
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void resetSpeech() throws Exception {
        // The field is private and the engine is shared across tests, so reflection sets its
        // status back to the UN_INIT constant of the field's enum type.
        java.lang.reflect.Field status = TTSManager.class.getDeclaredField("status");
        status.setAccessible(true);
        status.set(TTSManager.getInstance(), Enum.valueOf((Class) status.getType(), "UN_INIT"));
    }

    @Test
    public void cardShowsServedWeatherAndScrollsTheNewsTip() {
        RealtimeWeather realtime = WeatherDayClients.Companion.getWeatherDayApi()
                .getRealtimeWeather("121.47", "31.23").blockingFirst().getResult().getRealtime();
        // The controller is kept, not just the activity, so the test can later move the activity
        // through pause, stop and destroy.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        WeatherRealFragment card = new WeatherRealFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();
        // The cache is set after the card is attached, so the card shows the value through its
        // observer once the looper is drained.
        WeatherRepository.INSTANCE.getDefaultFifteenDaysCache().setValue(new Result2.Loading<>(realtime));
        shadowOf(Looper.getMainLooper()).idle();
        View root = card.requireView();
        assertEquals(new ForecastParser().parseNow(realtime).getTemperature() + "°",
                ((TextView) root.findViewById(R.id.mrhtq_now_temp_tv)).getText().toString());

        // ViewModelProvider on the activity returns the activity-scoped instance, so the update
        // below reaches the card only if the card uses the activity's model too.
        WeatherViewModel model = new ViewModelProvider(activity).get(WeatherViewModel.class);
        model.getRealtimeWeatherLive().setValue(new WeatherNewsEntity("降温提醒", "http://127.0.0.1/news/1"));
        MarqueeView tip = root.findViewById(R.id.tip_view);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("降温提醒", tip.text);
        // A non-null drawThread means the tip is scrolling.
        assertNotNull(tip.drawThread);
        // The tip's link is read back through getCityName on the view model.
        assertEquals("http://127.0.0.1/news/1", model.getCityName());

        // Leaving the screen stops the tip's scrolling.
        controller.pause().stop();
        // drawThread must be null again once the activity has stopped.
        assertEquals(null, tip.drawThread);
        controller.destroy();
    }

    @Test
    public void listeningBeforeTheDayRangeIsLoadedSaysSo() {
        // Set before the card exists, so the card finds the error when it first observes the
        // cache.
        WeatherRepository.INSTANCE.getDefaultRealTimeWeatherCache().setValue(new Result2.Error<>("none", null));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WeatherRealFragment card = new WeatherRealFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        card.requireView().findViewById(R.id.mrhtq_volume_layout).performClick();
        // Drains the main looper after the click so that any posted toast is shown before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("语音播报遇到些问题", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}
