/*
 * Each test seeds CityLocationManager's static live data, and cached weather in the key-value
 * store, before building any view. The first two tests open the page through its route, add it
 * with commitNow so its view exists at once, and force layout so rows are created. Cached weather
 * fills in asynchronously, so they poll with looper drains and short sleeps. The third test binds
 * rows straight through the adapter.
 */
package city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.image.loader.result.Result2;
import app.location.city.CityLocationManager;
import app.repo.kv.lite.KvStore;
import app.weather.city.viewbinder.CityItemAdapter;
import app.weather.entity.forecast.CityInfo;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dn.cxs.dragonking.weather.ui.city.CityManagementFragment;
import java.util.Arrays;
import java.util.List;
import net.ksandroidtyb.fgfctsspeed.cmx.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The city management page (its route) lists the located-city header and the added cities with their cached weather;
 * a long press switches to the editing rows, where tapping a city that is not the current one removes it; a located
 * city heads the list with its cached weather icon and temperature range; a reused editing row marks only the current
 * city as current. */
@RunWith(RobolectricTestRunner.class)
public class CityManagementPageTest {
    private static CityInfo city(String name, String district, String adCode) {
        CityInfo city = new CityInfo();
        city.setName(name);
        city.setFormatDistrict(district);
        city.setAdCodeAmap(adCode);
        return city;
    }

    /**
     * A RecyclerView creates child rows only during layout, so this fixed 1080 by 1920 pass runs
     * before every row check and again after each change of rows.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void listsCitiesWithCachedWeatherAndRemovesOneInEditMode() throws Exception {
        CityInfo current = city("朝阳区", "北京市", "110105");
        CityInfo other = city("浦东新区", "上海市", "310115");
        // Only the second city gets cached realtime weather, and its row is the one whose icon is
        // waited for.
        KvStore.INSTANCE.getRxDelegate().putStringAsync("api:weather:realtime:310115", "{\"skycon\":\"CLEAR_DAY\"}").blockingGet();
        // With an error as the located city, the header shows the "立即定位" prompt checked below; the
        // current city comes from currentCityInfoLive.
        CityLocationManager.currentCityLive.setValue(new Result2.Error<CityInfo>("error", null));
        CityLocationManager.currentCityInfoLive.setValue(new Result2.Loading<>(current));
        CityLocationManager.citiesLive.setValue(new Result2.Loading<List<CityInfo>>(Arrays.asList(current, other)));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CityManagementFragment fragment = (CityManagementFragment) ARouter.getInstance().build("/city/fragment").navigation();
        // commitNow runs the transaction synchronously, so requireView works on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.city_management_list);
        layout(list);
        // Three rows: the header plus the two added cities.
        assertEquals(3, list.getChildCount());
        assertEquals("立即定位", ((TextView) list.getChildAt(0).findViewById(R.id.city_name)).getText().toString());
        View otherRow = list.getChildAt(2);
        // The label joins district and name with a space.
        assertEquals("上海市 浦东新区", ((TextView) otherRow.findViewById(R.id.city_name)).getText().toString());
        View icon = otherRow.findViewById(R.id.icon_image);
        // The icon turns visible only once the cached weather has been read asynchronously; the
        // poll waits up to about five seconds.
        for (int i = 0; i < 200 && icon.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(View.VISIBLE, icon.getVisibility());

        // Kept to show later that leaving edit mode restores this same adapter instance.
        RecyclerView.Adapter<?> normal = list.getAdapter();
        otherRow.performLongClick();
        assertTrue(fragment.getEditing());
        assertEquals("完成", ((TextView) fragment.requireView().findViewById(R.id.city_management_edit)).getText().toString());
        // Edit mode swaps the rows, so layout runs again before they are read; row 1 is the
        // current city and shows the current mark.
        layout(list);
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.current_city_btn).getVisibility());
        // Tapping row 2, the non-current city, removes it from citiesLive once the looper is
        // drained.
        list.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(current), CityLocationManager.citiesLive.getValue().getValue());
        layout(list);
        // The header plus the one remaining city.
        assertEquals(2, list.getChildCount());

        fragment.requireView().findViewById(R.id.city_management_edit).performClick();
        assertSame(normal, list.getAdapter());
    }

    @Test
    public void locatedCityHeadsTheListWithItsCachedWeather() throws Exception {
        CityInfo located = city("海淀区", "北京市", "110108");
        located.setFormatAddress("中关村");
        KvStore.INSTANCE.getRxDelegate().putStringAsync("api:weather:realtime:110108", "{\"skycon\":\"CLOUDY\"}").blockingGet();
        KvStore.INSTANCE.getRxDelegate().putStringAsync("api:weather:hourly:110108",
                "{\"temperature\":[{\"value\":26.0},{\"value\":18.4},{\"value\":21.0}]}").blockingGet();
        CityLocationManager.currentCityLive.setValue(new Result2.Loading<>(located));
        CityLocationManager.citiesLive.setValue(new Result2.Loading<List<CityInfo>>(Arrays.asList(located)));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CityManagementFragment fragment = (CityManagementFragment) ARouter.getInstance().build("/city/fragment").navigation();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.city_management_list);
        layout(list);
        View header = list.getChildAt(0);
        // A located city's header shows its formatted address rather than its name, along with the
        // locating marker.
        assertEquals("中关村", ((TextView) header.findViewById(R.id.city_name)).getText().toString());
        assertEquals(View.VISIBLE, header.findViewById(R.id.city_name_locating).getVisibility());
        TextView range = header.findViewById(R.id.value_text);
        // The arrow and the range fill in asynchronously, so the poll waits for both.
        for (int i = 0; i < 200 && (header.findViewById(R.id.arrow_image).getVisibility() != View.VISIBLE || range.getText().length() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(View.VISIBLE, header.findViewById(R.id.arrow_image).getVisibility());
        assertEquals("18~26\u00B0", range.getText().toString());
    }

    @Test
    public void anEditingRowReboundFromTheCurrentCityToAnotherLosesTheCurrentMark() {
        CityInfo current = city("朝阳区", "北京市", "110105");
        CityInfo other = city("浦东新区", "上海市", "310115");
        CityLocationManager.currentCityInfoLive.setValue(new Result2.Loading<>(current));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CityItemAdapter rows = new CityItemAdapter();
        // One holder is created and bound twice, as a list does when it reuses a row.
        RecyclerView.ViewHolder row = rows.onCreateViewHolder(activity, new FrameLayout(activity));
        rows.onBindViewHolder(row, current);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.current_city_btn).getVisibility());

        // The list reuses the row for another city.
        rows.onBindViewHolder(row, other);
        // Binding a non-current city clears the mark left by the previous bind instead of keeping
        // it.
        assertEquals(View.GONE, row.itemView.findViewById(R.id.current_city_btn).getVisibility());
    }
}
