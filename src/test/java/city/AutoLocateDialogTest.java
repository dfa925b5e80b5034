/*
 * Hands a locate failure to the function that turns it into a dialog answer, with the position
 * supplied through system properties and the local server started. The answer is collected from
 * the returned Observable. After that the test checks the shared city state and the dialog's
 * removal.
 */
package city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import app.city.location.ui.AutoGpsFragment;
import app.city.location.ui.LocationFetchFunction;
import app.location.city.CityLocationManager;
import app.weather.entity.forecast.CityInfo;
import io.reactivex.rxjava3.core.Observable;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.LocalServer;

/** When locating fails on a page, the auto-locate dialog locates again, adds the located city, answers "positive" and closes. */
@RunWith(RobolectricTestRunner.class)
public class AutoLocateDialogTest {
    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start();
    }

    @After
    public void tearDown() {
        // System properties are process-wide, so leaving them set would feed this position to
        // later tests.
        System.clearProperty("amap.location");
        System.clearProperty("amap.location.city");
        System.clearProperty("amap.location.adcode");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void autoLocateDialogAddsTheLocatedCityAndAnswersPositive() throws Exception {
        System.setProperty("amap.location", "121.47,31.23");
        System.setProperty("amap.location.city", "上海市");
        System.setProperty("amap.location.adcode", "310101");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AutoGpsFragment dialog = new AutoGpsFragment();
        Observable<Integer> answer = (Observable<Integer>) new LocationFetchFunction(dialog, activity.getSupportFragmentManager())
                .apply(new RuntimeException("locate failed"));
        AtomicReference<Integer> result = new AtomicReference<>();
        answer.subscribe(result::set);
        // Each pass drains main-thread work and sleeps 25 ms so other threads can progress; 200
        // passes bound the wait at about five seconds before the assertion reports a miss.
        for (int i = 0; i < 200 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(Integer.valueOf(DialogInterface.BUTTON_POSITIVE), result.get());
        CityInfo located = CityLocationManager.currentCityInfoLive.getValue().getValue();
        // The adcode matches the property set above, so the city came from this locate.
        assertEquals("310101", located.getAdCodeAmap());
        assertTrue(CityLocationManager.citiesLive.getValue().getValue().contains(located));
        // One more drain lets any pending dismissal run before the check that the dialog was
        // removed.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!dialog.isAdded());
    }
}
