package content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppContextHolder;
import app.dp.news.item.NewsOneTabFragment;
import app.news.model.FeedItem;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.R;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.LocalServer;

/** The content SDK's one-channel news list: made by the factory, shown in a host, it loads the stream and lists it. */
@RunWith(RobolectricTestRunner.class)
public class NewsOneTabTest {

    @Before
    public void setUp() throws Exception {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        LocalServer.start();
    }

    @Test
    public void theListShowsTheServedStream() throws Exception {
        DPWidgetNewsParams params = DPWidgetNewsParams.obtain();
        params.mScene = "test";
        IDPWidget widget = DPSdk.factory().createNewsOneTab(params);
        assertNotNull(widget);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, widget.getFragment()).commitNow();
        NewsOneTabFragment page = (NewsOneTabFragment) widget;
        for (int i = 0; i < 100 && page.adapter.getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(page.adapter.getItemCount() > 0);
        RecyclerView list = page.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        int i = 0;
        while (!(page.adapter.items.get(i) instanceof FeedItem)) {
            i++;
        }
        TextView title = list.getChildAt(i).findViewById(R.id.ttdp_news_title);
        assertEquals(((FeedItem) page.adapter.items.get(i)).title, title.getText().toString());
    }
}
