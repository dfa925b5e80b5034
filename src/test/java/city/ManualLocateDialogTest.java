/*
 * Shows the manual GPS dialog in a plain activity, with the location supplied through three system
 * properties. The test waits until the address text is filled, clicks confirm, and checks three
 * things: the value emitted by show2, the located city's adcode, and that the dialog has been
 * removed. The properties are cleared after each test.
 */
package city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import app.city.location.ui.ManualGpsFragment;
import app.location.city.CityLocationManager;
import app.weather.entity.forecast.CityInfo;
import java.util.concurrent.atomic.AtomicReference;
import net.ksandroidtyb.fgfctsspeed.cmx.R;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.LocalServer;

/** The manual locate dialog locates on opening, shows the city, and on "confirm" makes it the located city and answers "positive". */
@RunWith(RobolectricTestRunner.class)
public class ManualLocateDialogTest {
    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start();
    }

    /**
     * Clearing the three properties after each test keeps this fixed location from reaching other
     * tests running in the same JVM.
     */
    @After
    public void tearDown() {
        System.clearProperty("amap.location");
        System.clearProperty("amap.location.city");
        System.clearProperty("amap.location.adcode");
    }

    @Test
    public void confirmSavesTheLocatedCity() throws Exception {
        // The adcode set on the following lines is the one the confirmed city must carry at the
        // end.
        System.setProperty("amap.location", "116.40,39.90");
        System.setProperty("amap.location.city", "北京市");
        System.setProperty("amap.location.adcode", "110105");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ManualGpsFragment dialog = new ManualGpsFragment();
        // The reference holds the value emitted by show2's stream, so the test can read it after
        // the click.
        AtomicReference<Integer> result = new AtomicReference<>();
        dialog.show2(activity.getSupportFragmentManager(), "manualLocation").subscribe(result::set);
        TextView address = null;
        // Polls at most 200 times with 25 ms sleeps, about 5 s in all. It idles the main looper on
        // each pass, because the address may be set by work that is posted later.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            address = dialog.requireDialog().findViewById(R.id.manual_gps_address);
            if (address != null && address.getText().length() > 0) break;
            Thread.sleep(25);
        }
        assertFalse(address.getText().toString().isEmpty());
        dialog.requireDialog().findViewById(R.id.manual_gps_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The emitted value must equal DialogInterface.BUTTON_POSITIVE. It is boxed because the
        // reference holds an Integer.
        assertEquals(Integer.valueOf(DialogInterface.BUTTON_POSITIVE), result.get());
        CityInfo located = CityLocationManager.currentCityLive.getValue().getValue();
        assertEquals("110105", located.getAdCodeAmap());
        // isAdded being false shows that the dialog dismissed itself after confirming.
        assertFalse(dialog.isAdded());
    }
}
