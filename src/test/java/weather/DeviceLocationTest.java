/*
 * Checks the location observable against Robolectric's location manager. With no fix before the
 * time limit it emits the shared default location; a simulated fix is reported with its
 * coordinates; a lone network fix is reported when GPS stays silent. Each subscription sends both
 * its value and its error into one reference, which the await helper polls.
 */
package weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import app.base.component.AppHolder;
import com.dn.wc.base.location.RxLocation;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;

/** Job 6: the device's fixes (network and GPS) are reported; with none before the time limit, the "none" location stands in;
 * a network fix stands when GPS gives none in time. */
@RunWith(RobolectricTestRunner.class)
public class DeviceLocationTest {
    /**
     * While nothing has arrived, runs step, then the main looper's tasks, then sleeps 25 ms, for
     * up to 200 rounds. A Throwable from the error path is rethrown as an AssertionError.
     * Otherwise the value is cast, and a timeout returns null.
     */
    private static Location await(AtomicReference<Object> result, Runnable step) throws Exception {
        for (int i = 0; i < 200 && result.get() == null; i++) {
            step.run();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        if (result.get() instanceof Throwable) throw new AssertionError((Throwable) result.get());
        return (Location) result.get();
    }

    @Test
    public void firstDeviceFixIsReportedElseTheNoneLocation() throws Exception {
        // The location code reads the application that the app component holds (the first one made in this process).
        Application app = AppHolder.INSTANCE.getApp();
        // Both permissions are granted and both providers enabled so the observable can listen to
        // network and GPS.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager manager = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);

        AtomicReference<Object> none = new AtomicReference<>();
        RxLocation.INSTANCE.observeLocation(1000).subscribe(none::set, none::set);
        // Nothing is simulated, so after the 1000 ms limit the result must be the very default
        // instance, checked by identity.
        assertSame(RxLocation.INSTANCE.getDefaultLocation(), await(none, () -> { }));

        AtomicReference<Object> fixed = new AtomicReference<>();
        // A 5000 ms limit leaves time for the fixes fed below.
        RxLocation.INSTANCE.observeLocation(5000).subscribe(fixed::set, fixed::set);
        Location reported = await(fixed, () -> {
            // The step repeats every round, feeding a network fix and then a GPS fix stamped with
            // the current time, until one is reported.
            for (String provider : new String[] {LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
                Location fix = new Location(provider);
                fix.setLongitude(121.47);
                fix.setLatitude(31.23);
                fix.setTime(System.currentTimeMillis());
                manager.simulateLocation(fix);
            }
        });
        assertEquals(121.47, reported.getLongitude(), 1e-6);
        assertEquals(31.23, reported.getLatitude(), 1e-6);
    }

    @Test
    public void aNetworkFixStandsWhenGpsGivesNoneBeforeTheTimeLimit() throws Exception {
        Application app = AppHolder.INSTANCE.getApp();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager manager = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);

        AtomicReference<Object> result = new AtomicReference<>();
        RxLocation.INSTANCE.observeLocation(1000).subscribe(result::set, result::set);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLongitude(121.47);
        fix.setLatitude(31.23);
        fix.setTime(System.currentTimeMillis());
        // A single network fix is fed before waiting and no GPS fix ever follows, so within the
        // 1000 ms limit the network fix is the one that must be reported.
        manager.simulateLocation(fix);
        Location reported = await(result, () -> { });
        assertEquals(LocationManager.NETWORK_PROVIDER, reported.getProvider());
        assertEquals(121.47, reported.getLongitude(), 1e-6);
    }
}
