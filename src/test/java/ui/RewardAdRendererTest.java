package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ad.model.AdItem;
import app.ui.list.holder.ItemRowHolder;
import app.ui.loadmore.RewardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardAdRendererTest {

    @Test
    public void theAdViewIsPlacedInThePaddedRewardLayout() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        View adView = new View(activity);
        AdItem ad = new AdItem(1, "title", "subtitle", adView, 0, null, "", "", null);

        View root = new RewardFragment(new Rect(4, 8, 12, 16)).render(activity, parent, ad);

        ViewGroup container = (ViewGroup) adView.getParent();
        assertSame(root, container.getParent());
        assertEquals(1, container.getChildCount());
        assertEquals(4, root.getPaddingLeft());
        assertEquals(8, root.getPaddingTop());
        assertEquals(12, root.getPaddingRight());
        assertEquals(16, root.getPaddingBottom());
    }

    @Test
    public void theListRowRendererFillsItsHeaderAndHoldsTheAdView() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        View adView = new View(activity);
        AdItem ad = new AdItem(2, "headline", "caption", adView, 0, null, "open now", "", null);
        ItemRowHolder holder = new ItemRowHolder();

        holder.render(activity, parent, ad);

        assertEquals("headline", ((TextView) holder.createTitleView()).getText().toString());
        assertEquals("open now", ((TextView) holder.createBodyView()).getText().toString());
        assertSame(holder.createContainer(), adView.getParent());
    }
}
