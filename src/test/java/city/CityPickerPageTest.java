/*
 * Drives the city picker under Robolectric in two separate ways. The first test writes an empty
 * database file, passes an Options whose label names that file, and starts the activity. It then
 * reads the views and the database object that were built before setup failed. The second test
 * builds the pull-to-refresh list and the adapter directly with three rows and lays them out so
 * that every row becomes a child view. It then checks each row's name, its letter header and the
 * adapter's last-item flag.
 */
package city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.citypicker.adapter.CityListAdapter;
import app.citypicker.model.CityItem;
import app.crash.util.CrashUtils;

import com.tz.gg.zz.citypicker.bean.Options;
import com.tz.gg.zz.citypicker.ui.CityPickerActivity;
import com.tz.gg.zz.citypicker.views.pull2refresh.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The city picker page builds its views on the caller's city database and stops at its hidden query;
 * its pull-to-refresh list shows city rows with a letter header at the start of each letter group. */
@RunWith(RobolectricTestRunner.class)
public class CityPickerPageTest {
    @Test
    public void opensOnCityDatabaseUpToHiddenQuery() {
        Context context = RuntimeEnvironment.getApplication();
        // The parent folder must exist before openOrCreateDatabase can write the file. The
        // database is opened and closed only so that an empty file is in place when the activity
        // opens it.
        context.getDatabasePath("cities.db").getParentFile().mkdirs();
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("cities.db"), null).close();
        Options options = new Options(context);
        // The label is what the activity's city database takes as its tableName, as the last
        // assertion checks.
        options.label = "cities.db";
        Intent intent = new Intent(context, CityPickerActivity.class)
                .putExtra(CrashUtils.xorDecodeString(new byte[]{}, 191), options);
        ActivityController<CityPickerActivity> controller = Robolectric.buildActivity(CityPickerActivity.class, intent);
        try {
            // setup runs create, start and resume in order. Catching the exception keeps the
            // fields that were set before the failure readable.
            controller.setup();
        } catch (SQLiteException hiddenQuery) {
            // the city query's text is hidden, so the page stops here
        }
        // get returns the activity instance even though setup did not complete.
        CityPickerActivity activity = controller.get();
        assertNotNull(activity.cityList.getRecyclerView());
        assertNotNull(activity.sideBar);
        assertEquals("cities.db", activity.cityDatabase.tableName);
    }

    @Test
    public void listShowsCitiesWithLetterHeaders() {
        Context context = RuntimeEnvironment.getApplication();
        RefreshRecyclerView list = new RefreshRecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        CityListAdapter adapter = new CityListAdapter(context, Color.RED);
        List<CityItem> cities = new ArrayList<>();
        // Two rows share letter A and one has B. The header therefore shows on rows 0 and 2 and is
        // gone on row 1, which matches letterVisibility below.
        String[][] rows = {{"A", "Anqing"}, {"A", "Anshan"}, {"B", "Beijing"}};
        for (String[] row : rows) {
            CityItem item = new CityItem();
            item.letter = row[0];
            item.name = row[1];
            cities.add(item);
        }
        // dataList is set before setAdapter, so the first layout already sees all three items.
        adapter.dataList = cities;
        list.setAdapter(adapter);
        // An exact measure and layout at 1080 by 1920 makes the RecyclerView bind its rows.
        // Without it, getChildCount would be 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // A count of three means every row fits on screen at this size.
        assertEquals(3, list.getRecyclerView().getChildCount());
        int[] letterVisibility = {View.VISIBLE, View.GONE, View.VISIBLE};
        for (int i = 0; i < 3; i++) {
            View row = list.getRecyclerView().getChildAt(i);
            assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.t99)).getText().toString());
            assertEquals(letterVisibility[i], row.findViewById(R.id.cvo).getVisibility());
        }
        // The flag is true once binding has reached the third row, which is the last.
        assertTrue(adapter.atLastItem);
    }
}
