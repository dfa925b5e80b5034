/*
 * Calls three city-management listeners directly on a fragment that is never attached to an
 * activity, then checks the editing flags they leave on it. The views passed in are bare Views on
 * the application context. The local server is started once for the class, before any fragment is
 * built.
 */
package city;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.dn.cxs.dragonking.weather.ui.city.CityManagementFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import stubs.server.LocalServer;
import org.robolectric.RobolectricTestRunner;

import app.city.listener.CityManagementClickListener;
import app.city.listener.CityManagementCountObserver;
import app.city.listener.CityManagementLongClickListener;
import app.weather.city.viewbinder.CityHeaderBean;
import app.weather.entity.forecast.CityInfo;

@RunWith(RobolectricTestRunner.class)
public class CityManagementListenersTest {
    /** The API clients take the local server's base URL when they are first built. */
    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start();
    }


    @Test
    public void longPressOnCityEntersEditMode() {
        CityManagementFragment fragment = new CityManagementFragment();
        View view = new View(RuntimeEnvironment.getApplication());
        // The long-click handler returns true, reporting the press as consumed, and switches the
        // fragment into editing.
        assertTrue(new CityManagementLongClickListener(fragment).onItemLongClick(view, 0, new CityInfo()));
        assertTrue(fragment.getEditing());
    }

    @Test
    public void longPressOnHeaderShowsEditButtons() {
        CityManagementFragment fragment = new CityManagementFragment();
        View view = new View(RuntimeEnvironment.getApplication());
        // A long press on the header turns on editing and also shows the edit buttons; the city
        // long press above is checked only for editing.
        new CityManagementClickListener(fragment).onItemLongClick(view, 0, new CityHeaderBean(new CityInfo()));
        assertTrue(fragment.getEditing());
        assertTrue(fragment.getEditButtonsShown());
    }

    @Test
    public void emptyCityListDoesNotLocate() {
        // locateCity needs an attached fragment; a count of 0 must not reach it.
        CityManagementFragment fragment = new CityManagementFragment();
        new CityManagementCountObserver<Integer>(fragment).accept(0);
        assertFalse(fragment.getEditing());
    }
}
