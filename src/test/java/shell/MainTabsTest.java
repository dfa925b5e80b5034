package shell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.tabs.TabLayout;
import com.tz.gg.kits.newtab.TabsManager;

import java.util.Arrays;
import java.util.Map;

import app.config.store.ConfigStore;
import app.main2.MainActivity;
import app.tabs.item.TabItem;
import kotlin.Lazy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Job 3: the main screen registers its eleven tabs; the pager shows the tabs it is handed, and "answer_action_mine" selects the tagged one. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Test
    public void answerBroadcastSelectsTheTaggedTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Map<Integer, TabItem> registered = ConfigStore.Companion.getInstance().getEntries().getValue();
        assertEquals(11, registered.size());
        // The served tab list is a hidden string (read as empty): hand the tabs manager two registered tabs as refreshTabs would.
        Lazy<TabsManager> holder = ReflectionHelpers.getField(main, "tabsManager$delegate");
        TabsManager manager = holder.getValue();
        TabItem weather = registered.get(1500);
        TabItem calendar = registered.get(600);
        weather.fragment = new Fragment();
        calendar.fragment = new Fragment();
        manager.getAdapter2().update(Arrays.asList(weather, calendar));
        main.getViewPager().setAdapter(manager.getAdapter2());
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = main.getTabLayout();
        assertEquals(2, tabs.getTabCount());
        assertEquals(0, tabs.getSelectedTabPosition());

        // The tag the receiver looks for is a hidden string too, read as "".
        tabs.getTabAt(1).setTag("");
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("answer_action_mine"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(1, main.getViewPager().getCurrentItem());
    }
}
