package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.ad.binding.key.NamedRef;
import app.binding.layout.RecyclerRefreshBinding;
import app.ui.pager.FeedItem;
import app.ui.pager.ListFragment;
import app.ui.pager.PageDataSource;
import app.weather.base.core.ui.adapter.ItemListAdapter;
import java.util.List;
import net.ksandroidtyb.fgfctsspeed.cmx.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.LocalServer;

/** Job 2 (list): the message list fragment loads a page of messages (getMsg), shows them as rows and mixes ad rows in at positions 2 and 6. */
@RunWith(RobolectricTestRunner.class)
public class MessageListTest {
    @After
    public void stopServer() {
        LocalServer.stop();
    }

    @Test
    public void theListShowsTheServedMessagesWithAdRowsMixedIn() throws Exception {
        // The light key-value store keeps the first test application's preferences for the whole run, and every
        // hidden key reads as "": clear what earlier tests stored (the online config's text) before the list reads.
        app.repo.kv.lite.SpKvStore.INSTANCE.getPrefs().edit().clear().commit();
        LocalServer.start();
        List<FeedItem> served = new PageDataSource("").loadFeeds(0, 10).blockingFirst();
        // each request gets the channel's next page: a restarted server answers the first one again
        LocalServer.stop();
        LocalServer.start();

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ListFragment fragment = new ListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = ((RecyclerRefreshBinding) fragment.binding).itemList;
        ItemListAdapter adapter = (ItemListAdapter) list.getAdapter();
        for (int i = 0; i < 200 && adapter.getItemCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(served.size() + 2, adapter.getItemCount());
        assertTrue(adapter.getItems().get(2) instanceof NamedRef);
        assertTrue(adapter.getItems().get(6) instanceof NamedRef);
        // and again before the rows read it: the start's background work may have stored its time under "" meanwhile
        app.repo.kv.lite.SpKvStore.INSTANCE.getPrefs().edit().clear().commit();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        TextView firstTitle = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title);
        assertEquals(served.get(0).getTitle(), firstTitle.getText().toString());
    }
}
