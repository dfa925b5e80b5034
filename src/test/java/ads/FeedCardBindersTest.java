/*
 * Registers the news list's card delegates on a LoadMoreAdapter through AdInstance.registerBinders
 * and checks which holder class each item's view type yields. Type 3 gives a title card, type 0
 * with three image tags gives a product card, and type 0 with one image gives a compact card.
 * Binding the product card fills in its name and image row and reports its views through the
 * item's cache callback. The second test lays out a real RecyclerView so that a font-scale row
 * exists, clicks its mark, and checks that the item is selected and only its position is notified.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.ads.feed.AdInstance;
import app.fontscale.viewholder.CompactCardAdapter;
import app.fontscale.viewholder.ProductCardAdapter;
import app.fontscale.viewholder.TitleCardAdapter;
import app.loadmore.adapter.LoadMoreAdapter;
import app.model.parcel.ParcelPayload;
import app.model.parcel.ViewGroupState;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import app.fontscale.viewholder.FontScaleAdapter;
import app.ui.binding2.FontScaleItemBinding;
import java.util.concurrent.atomic.AtomicReference;
import net.ksandroidtyb.fgfctsspeed.cmx.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The news list's card delegates: each item goes to the card its type and image count pick, and binds its texts. */
@RunWith(RobolectricTestRunner.class)
public class FeedCardBindersTest {

    /**
     * The title is derived from the name, as "title " plus the name; the tags hold image names,
     * and their count decides the card for type 0.
     */
    private static ParcelPayload item(int type, String name, String... tags) {
        ParcelPayload p = new ParcelPayload();
        p.setType(type);
        p.setName(name);
        p.setTitle("title " + name);
        p.setTags(Arrays.asList(tags));
        return p;
    }

    @Test
    public void itemsGoToTheCardTheirTypeAndImagesPick() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoadMoreAdapter adapter = new LoadMoreAdapter();
        AdInstance.registerBinders(activity, adapter, "tab");
        ParcelPayload product = item(0, "three", "a.png", "b.png", "c.png");
        AtomicReference<ViewGroupState> views = new AtomicReference<>();
        // The cache callback receives the ViewGroupState that binding builds, and it is captured
        // here to check which views it lists.
        product.setCache(views::set);
        adapter.setItems(Arrays.asList(item(3, "title"), product, item(0, "one", "a.png")));
        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));

        // Creating a holder from the view type the adapter reports for each position shows which
        // delegate was chosen, with no layout pass needed.
        RecyclerView.ViewHolder titleHolder = adapter.createViewHolder(parent, adapter.getItemViewType(0));
        assertTrue(titleHolder instanceof TitleCardAdapter.TitleCardHolder);

        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(1));
        assertTrue(holder instanceof ProductCardAdapter.ProductCardHolder);
        adapter.bindViewHolder(holder, 1);
        assertEquals("three", ((TextView) holder.itemView.findViewById(R.id.name_text)).getText().toString());
        // With three images, the image row is visible.
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.images_container).getVisibility());
        // The title text view is the second entry in the visible views the card reported.
        assertSame(holder.itemView.findViewById(R.id.title_text), views.get().visibleViews.get(1));

        RecyclerView.ViewHolder compact = adapter.createViewHolder(parent, adapter.getItemViewType(2));
        assertTrue(compact instanceof CompactCardAdapter.CompactCardHolder);
    }
    @Test
    public void tappingAFontScaleMarkSelectsItsRowAndDrawsItAgain() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoadMoreAdapter adapter = new LoadMoreAdapter();
        AdInstance.registerBinders(activity, adapter, "hot");
        ParcelPayload scale = item(4, "scale");
        adapter.setItems(Arrays.asList(item(3, "title"), scale));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The list is attached, measured and laid out at 1080x1920 so that the adapter binds real
        // holders and findViewHolderForAdapterPosition can return row 1.
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<Integer> changed = new ArrayList<>();
        // The three-argument onItemRangeChanged receives every item change, with or without a
        // payload, so no notification is missed.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                changed.add(positionStart);
            }
        });

        // Position 1 is the font-scale row; the click goes to the mark view in its binding.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        ((FontScaleItemBinding) ((FontScaleAdapter.ItemViewHolder) row).getBinding()).vMark.performClick();
        assertTrue(scale.getSelected());
        // Only position 1 is redrawn, and only once; the title row at position 0 is not notified.
        assertEquals(Arrays.asList(1), changed);
    }
}
