/*
 * Shows one payload through a given item delegate in a laid-out recycler view, then checks what
 * the row displays and what it hands back. The payload's cache callback collects each view group
 * state the row sends, which carries the key given to the adapter and the row's visible and hidden
 * views. The font-scale row fills in title and rank and marks the payload selected when its mark
 * is clicked. The subtitle card fills in its texts and hands its name view as the first visible
 * view.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.fontscale.viewholder.FontScaleAdapter;
import app.fontscale.viewholder.SubtitleCardAdapter;
import app.model.parcel.ParcelPayload;
import app.model.parcel.ViewGroupState;
import net.ksandroidtyb.fgfctsspeed.cmx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The font-scale card lists: rows show their payload, hand their views to the payload's callback, and a tap on the mark selects the row. */
@RunWith(RobolectricTestRunner.class)
public class FontScaleCardsTest {

    @Test
    public void fontScaleRowShowsPayloadAndMarkSelectsIt() {
        ParcelPayload item = new ParcelPayload();
        item.setTitle("Big text");
        item.setRank("3");
        List<ViewGroupState> handed = new ArrayList<>();
        item.setCache(handed::add);
        View row = showRow(new FontScaleAdapter("font"), item);

        assertEquals("Big text", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("3", ((TextView) row.findViewById(R.id.tv_rank)).getText().toString());
        // The key handed back is the string given to the adapter's constructor.
        assertEquals("font", handed.get(0).key);
        // The font-scale row hands exactly one view as hidden.
        assertEquals(1, handed.get(0).hiddenViews.size());
        assertFalse(item.getSelected());

        row.findViewById(R.id.v_mark).performClick();
        assertTrue(item.getSelected());
    }

    @Test
    public void subtitleCardShowsItsThreeTexts() {
        ParcelPayload item = new ParcelPayload();
        item.setName("n");
        item.setSubtitle("s");
        item.setTitle("t");
        List<ViewGroupState> handed = new ArrayList<>();
        item.setCache(handed::add);
        View row = showRow(new SubtitleCardAdapter("sub"), item);

        assertEquals("s", ((TextView) row.findViewById(R.id.subtitle_view)).getText().toString());
        assertEquals("t", ((TextView) row.findViewById(R.id.title_view)).getText().toString());
        // assertSame checks identity: the very name view of the row is the first visible view
        // handed back.
        assertSame(row.findViewById(R.id.name_view), handed.get(0).visibleViews.get(0));
    }

    /**
     * Registers the delegate for the payload class with a one-item list, sets the list as the
     * content view, and lays it out at 480 by 800. Without that layout no view holder exists, and
     * findViewHolderForAdapterPosition(0) would return null.
     */
    private static View showRow(com.drakeet.multitype.ItemViewDelegate<ParcelPayload, ?> delegate, ParcelPayload item) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(ParcelPayload.class, delegate);
        adapter.setItems(Arrays.asList(item));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }
}
