/*
 * Checks that binding a URL to an image view starts a Glide load into that view and shows a fixed
 * placeholder colour meanwhile.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.ui.pager.UrlImageLoader;

import com.bumptech.glide.request.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlImageLoaderTest {

    @Test
    public void bindStartsAGlideLoadIntoTheViewWithThePlaceholderShown() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout content = activity.findViewById(android.R.id.content);
        ImageView image = new ImageView(activity);
        content.addView(image);

        new UrlImageLoader("http://localhost/none.png").bind(image);

        // Read straight after bind, with no looper idling, so the placeholder still stands in for
        // the image.
        assertEquals(0xFFF2F2F2, ((ColorDrawable) image.getDrawable()).getColor());
        // Glide keeps a view target's request under this tag, so a Request here proves that a load
        // targets the view.
        Object request = image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertTrue(request instanceof Request);
    }
}
