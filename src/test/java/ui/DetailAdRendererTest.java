/*
 * Renders one ad item into a fresh parent through the secondary detail view. It then checks that
 * the returned view is the binding's root and that the texts come from the item's headline,
 * caption and action arguments. It also checks that the item's ad view was added directly into the
 * binding's content frame.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ad.model.AdItem;
import app.ui.detail.binding.SecondaryDetailView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 13: the detail ad renderer inflates its layout through the binding mapper and fills title, caption, action and ad frame. */
@RunWith(RobolectricTestRunner.class)
public class DetailAdRendererTest {

    @Test
    public void theDetailRendererFillsItsLayoutAndHoldsTheAdView() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        View adView = new View(activity);
        // Only the headline, the caption, the view and the action text ("open now") are checked;
        // the other arguments take neutral values.
        AdItem ad = new AdItem(3, "headline", "caption", adView, 0, null, "open now", "", null);
        SecondaryDetailView renderer = new SecondaryDetailView();

        View root = renderer.render(activity, parent, ad);

        assertSame(renderer.binding.getRoot(), root);
        assertEquals("headline", renderer.binding.titleText.getText().toString());
        assertEquals("caption", renderer.binding.captionText.getText().toString());
        assertEquals("open now", renderer.binding.actionButton.getText().toString());
        // Comparing the parent by identity shows the ad view was placed straight into the frame,
        // not wrapped in another view.
        assertSame(renderer.binding.contentFrame, adView.getParent());
    }
}
