/*
 * The notice adapter is checked by creating and binding its holders directly and reading the text
 * view R.id.wk6. The card adapter is put into a laid-out RecyclerView, so its rows get positions
 * and clicks reach the listener. A third test clicks a card holder that was never bound and
 * expects neither a crash nor a report.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.cache.meta.Marker;
import app.cache.meta.Notice;
import net.ksandroidtyb.fgfctsspeed.cmx.R;
import ui.list.items.CardListAdapter;
import ui.list.items.ItemListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 9: the notice list shows the detail of urgent notices and the text of others; the marker cards number their items and report clicks. */
@RunWith(RobolectricTestRunner.class)
public class NoticeListAdaptersTest {

    @Test
    public void noticeRowsShowDetailOrTextAndHideEmptyOnes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        Notice urgent = new Notice("t1", 0, true, "urgent detail");
        Notice plain = new Notice("plain text", 0, false, null);
        Notice empty = new Notice("", 0, false, null);
        ItemListAdapter adapter = new ItemListAdapter(Arrays.asList(urgent, plain, empty));

        // Row 0 shows "urgent detail" rather than "t1", row 1 shows its own text, and the empty
        // text leaves its view GONE.
        assertEquals("urgent detail", bind(adapter, parent, 0).getText().toString());
        assertEquals("plain text", bind(adapter, parent, 1).getText().toString());
        assertEquals(View.GONE, bind(adapter, parent, 2).getVisibility());
        // Checked after the binds: the plain notice at position 1 reports code 1.
        assertEquals(Integer.valueOf(1), plain.getCode());
    }

    @Test
    public void markerCardsNumberItemsAndReportClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Marker first = new Marker(0, "a", true);
        Marker second = new Marker(0, "b", false);
        CardListAdapter adapter = new CardListAdapter(Arrays.asList(first, second));
        Marker[] clicked = {null};
        // The listener gets the clicked view, its position and the item; only the item is
        // recorded.
        adapter.setListener((view, position, item) -> clicked[0] = item);

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // An exact 480 by 800 pass makes the RecyclerView bind both cards, so position 1 has a
        // holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("b", ((TextView) row.findViewById(R.id.p67)).getText().toString());
        // Level 1 matches the card's adapter position 1 after binding.
        assertEquals(1, second.getLevel());
        row.performClick();
        // The click hands over the same Marker object that was given to the adapter.
        assertSame(second, clicked[0]);
    }

    @Test
    public void aClickOnACardWithoutPositionReportsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CardListAdapter adapter = new CardListAdapter(Arrays.asList(new Marker(0, "a", true)));
        Marker[] clicked = {null};
        adapter.setListener((view, position, item) -> clicked[0] = item);
        // Created but never bound or attached, so the holder has no adapter position when clicked.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler appHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Errors passed to the default uncaught handler during the click are collected instead of
        // ending the run, and the earlier handler comes back in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        try {
            holder.itemView.performClick();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(appHandler);
        }
        assertTrue(crashes.isEmpty());
        assertNull(clicked[0]);
    }

    private static TextView bind(ItemListAdapter adapter, FrameLayout parent, int position) {
        // View type 0 for every row; only the position decides which notice is bound.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        return holder.itemView.findViewById(R.id.wk6);
    }
}
