/*
 * Renders AdItem objects through PhotoCardHolder and PhotoBannerHolder into a plain FrameLayout
 * parent and inspects the returned views by id. The card test counts calls to the item's click
 * listener from the close button. The banner test checks that the item's own view is the
 * container's only child and that the call-to-action text is in the body. The last test measures
 * an AdContainerLayout that has no child yet.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ad.model.AdItem;
import app.ad.status.view.PhotoBannerHolder;
import app.ad.status.view.PhotoCardHolder;
import com.vellafen.apiimpl.ad.widget.AdContainerLayout;
import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Native feed ads render into their card layouts: texts, the ad's own view in the container, and the close button. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdHolderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private AdItem item(View anchor) {
        // The fourth argument is the ad's own view, which the renderers place in their container;
        // the seventh is the call-to-action text shown in the body.
        return new AdItem(1, "Title", "Caption", anchor, 0, null, "Open now", "", null);
    }

    @Test
    public void cardShowsTitleAndCloseButtonRunsTheAdsClickListener() {
        FrameLayout parent = new FrameLayout(context);
        AdItem ad = item(new View(context));
        // A one-element array lets the lambda increment the count.
        int[] clicks = {0};
        ad.setClickListener(v -> clicks[0]++);
        View root = new PhotoCardHolder().render(context, parent, ad);
        assertEquals("Title", ((TextView) root.findViewById(R.id.title)).getText().toString());
        // Clicking close fires the ad's click listener exactly once.
        root.findViewById(R.id.close).performClick();
        assertEquals(1, clicks[0]);
    }

    @Test
    public void bannerPutsTheAdViewInItsContainerAndTheCallToActionInItsBody() {
        FrameLayout parent = new FrameLayout(context);
        View anchor = new View(context);
        View root = new PhotoBannerHolder().render(context, parent, item(anchor));
        FrameLayout container = root.findViewById(R.id.container);
        assertEquals(1, container.getChildCount());
        // assertSame shows that the same View instance is moved into the container.
        assertSame(anchor, container.getChildAt(0));
        assertEquals("Open now", ((TextView) root.findViewById(R.id.body)).getText().toString());
    }

    @Test
    public void aScalingContainerMeasuresBeforeItsAdIsIn() {
        AdContainerLayout container = new AdContainerLayout(context);
        // With scale mode 4 and content of 200x100, an exact width of 400 and no height limit give
        // a measured height of 200, matching the 2:1 content ratio before any ad view is added.
        container.setScaleMode(4);
        container.setContentWidth(200);
        container.setContentHeight(100);
        container.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(200, container.getMeasuredHeight());
    }
}
