/*
 * Checks two ad renderers against an AdItem wrapping a bare View: the spacing renderer must put
 * the ad view in a single-child container inside a padded root, and the list-row holder must fill
 * its title and body views and hold the ad view in its container.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ad.model.AdItem;
import app.ui.list.holder.ItemRowHolder;
import app.ads.feed.AdInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardAdRendererTest {

    @Test
    public void theFeedsSpacedAdIsPlacedInThePaddedRewardLayout() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        View adView = new View(activity);
        AdItem ad = new AdItem(1, "title", "subtitle", adView, 0, null, "", "", null);

        // The news lists' ad spacing: 10 dp across, 5 dp down, around the reward layout's content.
        View root = AdInstance.createSpacingDecoration().render(activity, parent, ad);

        float density = android.content.res.Resources.getSystem().getDisplayMetrics().density;
        ViewGroup container = (ViewGroup) adView.getParent();
        // The chain runs from the ad view to its container to the returned root, and the container
        // holds nothing but the ad view.
        assertSame(root, container.getParent());
        assertEquals(1, container.getChildCount());
        // Dp to px with rounding: at density 1.0 the paddings are 10 and 5; at 1.5 they would be
        // 15 and 8, since 7.5 + 0.5 truncates to 8.
        assertEquals((int) (10f * density + 0.5f), root.getPaddingLeft());
        assertEquals((int) (5f * density + 0.5f), root.getPaddingTop());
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
        // The body shows "open now" rather than "caption".
        assertEquals("open now", ((TextView) holder.createBodyView()).getText().toString());
        assertSame(holder.createContainer(), adView.getParent());
    }
}
