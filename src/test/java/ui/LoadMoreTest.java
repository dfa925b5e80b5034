/*
 * Drives a load-more list: a swipe-refresh layout wraps an XRecyclerView whose LoadMoreAdapter
 * shows two string rows and a footer. The test counts calls to the layout's load listener and
 * reads the footer text after each state change. The layout() and footerText() helpers use the two
 * fields, so they can run only after the test has built the views.
 */
package ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.refresh.XSwipeRefreshLayout;
import androidx.appcompat.widget.refresh.recycler.XRecyclerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import app.adapter.delegate.LayoutItemDelegate;
import app.loadmore.adapter.LoadMoreAdapter;
import kotlin.jvm.JvmClassMappingKt;
import net.ksandroidtyb.fgfctsspeed.cmx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job 9: the load-more list asks for the next page at its footer, shows the state there and retries on a click. */
@RunWith(RobolectricTestRunner.class)
public class LoadMoreTest {

    private XSwipeRefreshLayout refresh;
    private XRecyclerView list;

    @Test
    public void footerLoadsNextPageShowsStateAndRetries() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        refresh = new XSwipeRefreshLayout(activity);
        list = new XRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        refresh.addView(list);
        activity.setContentView(refresh);
        // A one-slot array, because the lambda cannot assign a local; it counts how often the list
        // asked for the next page.
        int[] loads = {0};
        refresh.setOnLoadListener(() -> loads[0]++);

        LoadMoreAdapter adapter = new LoadMoreAdapter();
        adapter.register(JvmClassMappingKt.getKotlinClass(String.class), new LayoutItemDelegate<Object, RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
                ((TextView) holder.itemView).setText((String) item);
            }
        });
        list.setAdapter(adapter);
        adapter.replaceItems(Arrays.asList("a", "b"));
        layout();
        layout();

        // Rows "a" and "b" sit at positions 0 and 1 and the footer at 2, which is why footerText()
        // and the retry click use position 2.
        assertEquals(3, adapter.getItemCount());
        assertEquals(1, loads[0]);
        assertEquals(XSwipeRefreshLayout.LoadState.LOADING, list.getLoadState());
        assertEquals("正在加载", footerText());

        // The state is set on the refresh layout but shows up in the list's footer.
        refresh.setLoadState(XSwipeRefreshLayout.LoadState.NO_MORE);
        layout();
        assertEquals("没有更多", footerText());

        refresh.setLoadState(XSwipeRefreshLayout.LoadState.ERROR);
        layout();
        assertEquals("重新加载", footerText());
        // In the error state a footer click asks again: the counter goes from 1 to 2 and the state
        // returns to loading.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, loads[0]);
        assertEquals(XSwipeRefreshLayout.LoadState.LOADING, list.getLoadState());
    }

    private void layout() {
        // Runs posted work, then an exact 480 by 800 pass so the RecyclerView binds the rows that
        // fit, the footer included.
        ShadowLooper.idleMainLooper();
        refresh.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 480, 800);
    }

    private String footerText() {
        // If position 2 has not been laid out yet this returns null and the next line throws.
        View footer = list.findViewHolderForAdapterPosition(2).itemView;
        return ((TextView) footer.findViewById(R.id.nql)).getText().toString();
    }
}
