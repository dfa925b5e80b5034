/*
 * Checks that the click listener, given a plain fragment attached to an activity, stores the
 * clicked CityInfo in both current-city holders and finishes the host activity.
 */
package city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import stubs.server.LocalServer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.city.listener.CitySelectClickListener;
import app.location.city.CityLocationManager;
import app.location.city.CurrentCityLive;
import app.weather.entity.forecast.CityInfo;

/** Picking a city in the list makes it the current city and closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class CitySelectTest {
    /** The API clients take the local server's base URL when they are first built. */
    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start();
    }


    @Test
    public void pickedCityBecomesCurrentAndScreenCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        // commitNow attaches the fragment at once, so the listener can reach its activity.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "city").commitNow();
        CityInfo city = new CityInfo();
        city.setFormatAddress("朝阳公园");

        // Only the CityInfo argument is checked afterwards.
        new CitySelectClickListener(fragment).onItemClick(new View(activity), 0, city);
        // Idling the main looper runs the posted work, such as live-data updates and finish,
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        // currentCityInfoLive holds a wrapper whose own getValue yields the city. The assertion
        // expects the same instance that was clicked.
        assertEquals(city, CityLocationManager.currentCityInfoLive.getValue().getValue());
        assertTrue(CurrentCityLive.current().hasValue());
        assertTrue(activity.isFinishing());
    }
}
