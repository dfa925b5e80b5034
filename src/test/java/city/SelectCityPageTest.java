/*
 * Opens fragments through their ARouter routes inside a plain activity. It waits for the local
 * server's data by polling the main looper, lays out the lists so that rows exist, clicks rows,
 * and then checks CityLocationManager.citiesLive and that the activity is finishing. The first
 * test waits for both the hot-city and province lists, clicks the first hot city, and finds it
 * among the saved cities by adcode. The second test loads popular cities through a
 * SelectCityViewModel and puts the first one in ExpiringCache. It then clicks the first row level
 * after level until a grade-3 district has been picked.
 */
package city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.adapter.delegate.DelegateAdapter;
import app.base.cache.ExpiringCache;
import app.city.viewmodel.SelectCityViewModel;
import app.weather.entity.popular.PopularCityEntity;
import com.dn.cxs.dragonking.weather.ui.city.CityInfoFragment;
import app.location.city.CityLocationManager;
import app.weather.city.entity.HotCityEntity;
import app.weather.entity.forecast.CityInfo;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dn.cxs.dragonking.weather.ui.city.SelectCityFragment;
import net.ksandroidtyb.fgfctsspeed.cmx.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.LocalServer;

/** The city picker (opened by its route) lists the served hot cities and provinces; picking a hot city adds it and closes the page;
 * an area's page (its route) lists the area's served cities, a city opens its districts, and picking a district adds it. */
@RunWith(RobolectricTestRunner.class)
public class SelectCityPageTest {
    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start();
    }

    /**
     * An exact measure and layout at 1080 by 1920 makes the RecyclerView bind its rows, so
     * getChildAt returns views. Without it, the list has no children.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void pickingAServedHotCityAddsItAndCloses() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // navigation on a fragment route returns an instance, cast here to the expected type.
        // commitNow attaches it at once, so requireView works on the next line.
        SelectCityFragment fragment = (SelectCityFragment) ARouter.getInstance().build("/selectCity/fragment").navigation();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView hot = fragment.requireView().findViewById(R.id.select_hot_city_rv);
        RecyclerView provinces = fragment.requireView().findViewById(R.id.select_province_rv);
        // Keeps polling, at most 200 times at 25 ms each, while either adapter is still empty.
        for (int i = 0; i < 200 && (hot.getAdapter().getItemCount() == 0 || provinces.getAdapter().getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(provinces.getAdapter().getItemCount() > 0);
        layout(hot);
        View row = hot.getChildAt(0);
        // Child 0 shows adapter item 0 because a list that has just been laid out starts at the
        // top.
        HotCityEntity first = (HotCityEntity) ((DelegateAdapter) hot.getAdapter()).getItems().get(0);
        // a hot city's row shows its name, which the answer carries under "citycode"
        assertTrue(first.getHotData().getCityCode(), first.getHotData().getCityCode().endsWith("市"));
        assertEquals(first.getHotData().getCityCode(), ((TextView) row.findViewById(R.id.select_hot_city_item_tv)).getText().toString());

        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        CityInfo added = null;
        // Keeps the last city whose adcode matches the hot city's. If none matches, added stays
        // null.
        for (CityInfo city : CityLocationManager.citiesLive.getValue().getValue()) {
            if (city.getAdCodeAmap().equals(first.getHotData().getAdcode())) added = city;
        }
        // The added city's name must be the text shown in the clicked row.
        assertEquals(first.getHotData().getCityCode(), added.getName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickingADistrictOnAProvincesPageAddsItAndCloses() throws Exception {
        SelectCityViewModel picker = new SelectCityViewModel();
        // getProvinceInfo starts the request; popular cities arrive asynchronously, hence the
        // polling below.
        picker.getProvinceInfo();
        for (int i = 0; i < 200 && picker.getPopularCities().getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // The first popular city is put in ExpiringCache under "message_key" before the area page
        // is opened.
        ExpiringCache.getInstance().put("message_key", picker.getPopularCities().getValue().get(0));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CityInfoFragment fragment = (CityInfoFragment) ARouter.getInstance().build("/cityInfo/fragment").navigation();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.city_info_rv);
        PopularCityEntity district = null;
        // Runs at most three levels. Each click either loads the next level's list or, on a
        // district, adds it and finishes the activity, which ends the loop.
        for (int level = 0; level < 3 && !activity.isFinishing(); level++) {
            // Captures the current list object. The inner loop waits until the model publishes a
            // different object, that is, the next level's list.
            Object before = fragment.getMModel().getCityList().getValue();
            for (int i = 0; i < 200 && fragment.getMModel().getCityList().getValue() == before; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            layout(list);
            // district always holds the item clicked last, so after the loop it is the item whose
            // grade and adcode are checked.
            district = (PopularCityEntity) ((DelegateAdapter) list.getAdapter()).getItems().get(0);
            list.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Grade 3 confirms that the loop went down to a district before the activity finished.
        assertEquals(3, district.getGrade());
        boolean added = false;
        for (CityInfo city : CityLocationManager.citiesLive.getValue().getValue()) {
            // Using |= means a single matching adcode is enough to set added.
            added |= city.getAdCodeAmap().equals(district.getAdcode());
        }
        assertTrue(added);
        assertTrue(activity.isFinishing());
    }
}
