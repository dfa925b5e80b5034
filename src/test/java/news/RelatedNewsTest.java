/*
 * Reads the first item of the local server's stream and opens the SDK's detail activity for it as
 * a text article. It waits for the page's related list adapter to fill, then binds row 0 and
 * checks its title belongs to a related item, not to the article itself. A second test checks that
 * the list adapter reports appended rows as a range insertion after the existing ones.
 */
package news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.common.AppContextHolder;
import app.news.detail.model.NewsDetailTextFragment;
import app.news.detail.model.NewsInfo;
import app.news.model.FeedItem;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.proguard.adapter.a_2;
import dynamic.feed.adapter.ItemViewDelegate;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.LocalServer;

/** Job 10: a text article's detail page asks for its related news (/data/stream/related/v1/) and lists them under it. */
@RunWith(RobolectricTestRunner.class)
public class RelatedNewsTest {

    @Test
    public void textPageListsTheRelatedNews() throws Exception {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        // The stream is read directly over HTTP so the article gets a group id and item id that
        // the server knows.
        String base = LocalServer.start();
        JSONObject first;
        // try-with-resources closes the stream. The whole body is decoded as UTF-8, and data[0] is
        // the first news object.
        try (InputStream in = new URL(base + "/data/stream/v3/").openStream()) {
            first = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("data").getJSONObject(0);
        }
        NewsInfo info = new NewsInfo();
        // No video info is set on content, so the activity opens the text page. params and
        // titleText are filled in as well.
        info.params = new DPWidgetNewsParams();
        info.titleText = "all";
        info.content = new FeedItem();
        info.content.title = first.getString("title");
        info.content.groupId = first.getLong("group_id");
        info.content.itemId = first.getLong("item_id");
        // The activity takes its article from this static field, so it is set before the activity
        // is built.
        DPNewsDetailActivity.news = info;
        DPNewsDetailActivity activity = Robolectric.buildActivity(DPNewsDetailActivity.class).setup().get();
        NewsDetailTextFragment page = (NewsDetailTextFragment) activity.getSupportFragmentManager().getFragments().get(0);

        // With no ad ready the list waits 500 ms for one, then comes without it.
        List<Object> rows = page.relatedAdapter.oO0OOOo0;
        // rows is the adapter's own list, so it fills once the related items arrive. Each round
        // sleeps 25 ms and advances 100 ms of looper time, so the 500 ms ad wait passes in about
        // five rounds.
        for (int i = 0; i < 200 && rows.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertFalse(rows.isEmpty());
        // The related list is the scroller layout's second child, used here as the parent for the
        // new view holder.
        RecyclerView list = (RecyclerView) page.scrollerLayout.getChildAt(1);
        // A view holder for position 0 is created and bound by hand rather than through layout, so
        // its title view can be read.
        RecyclerView.ViewHolder row = page.relatedAdapter.createViewHolder(list, page.relatedAdapter.getItemViewType(0));
        page.relatedAdapter.bindViewHolder(row, 0);
        String shown = ((TextView) row.itemView.findViewById(R.id.ttdp_news_title)).getText().toString();
        assertEquals(((FeedItem) rows.get(0)).title, shown);
        // The title differs from the opened article's, so the row shows a related item.
        assertNotEquals(info.content.title, shown);
    }

    @Test
    public void addedRowsAreReportedAsInserted() {
        // The override returns an empty delegate list. Only the add call and the observer are
        // exercised.
        a_2 adapter = new a_2() {
            @Override
            public List<ItemViewDelegate> oo0O0o0O() {
                return new ArrayList<>();
            }
        };
        // The first add gives the adapter one existing row before the observer is registered, so
        // its notification is not recorded.
        adapter.oO0OOOo(new ArrayList<>(Arrays.asList("a")));
        List<Integer> inserted = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start);
                inserted.add(count);
            }
        });
        // Two items added after one must arrive as a range insertion starting at 1 with count 2.
        // Had only a general change been reported, inserted would stay empty.
        adapter.oO0OOOo(new ArrayList<>(Arrays.asList("b", "c")));
        assertEquals(Arrays.asList(1, 2), inserted);
    }
}
