package news;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import app.data.resource.Resource;
import app.model.parcel.ContentDescriptor;
import app.model.parcel.NameValuePair;
import app.model.parcel.ParcelPayload;
import app.multitype.model.ItemPair;
import app.news.single.NewsSingleFragment;
import app.ui.page.ConfigStore;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.LocalServer;

/** The single news page asks for its tab's first page and lists the served news with ad slots between them. */
@RunWith(RobolectricTestRunner.class)
public class NewsSingleListTest {

    @Test
    public void singleNewsPageListsTheServedNews() throws Exception {
        LocalServer.start();
        ConfigStore store = ConfigStore.Companion.getInstance();
        store.setInsertDisabled(false);
        store.getListeners().setValue(new Resource<>(0, "", new ContentDescriptor("csj", "")));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsSingleFragment page = NewsSingleFragment.Companion.newInstance(new NameValuePair("all", "all"));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        List<Object> items = page.getListViewModel().getItems();
        for (int i = 0; i < 200 && items.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertFalse(items.isEmpty());
        assertSame(page.getListViewModel(), page.getBinding().recyclerView.getAdapter());
        assertFalse(page.getBinding().refreshLayout.isRefreshing());
        assertTrue(items.get(0) instanceof ParcelPayload);
        assertTrue(items.stream().anyMatch(it -> it instanceof ItemPair));
    }
}
