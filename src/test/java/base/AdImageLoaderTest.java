/*
 * Puts the app in the foreground, then loads an image URL through ImageLoaderWrapper into an
 * attached ImageView. The call must succeed, the caller's black placeholder must show at once, and
 * a Glide request must be tied to the view.
 */
package base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.request.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.activity.tracking.ForegroundState;
import app.ads.image.ImageLoaderWrapper;

/** The ads' image loader: the ad initializer hands it the Glide loader once the app is in the foreground. */
@RunWith(RobolectricTestRunner.class)
public class AdImageLoaderTest {

    @Test
    public void adImagesLoadThroughGlideWithThePlaceholderTheCallerGives() {
        ForegroundState.Companion.getInstance().getForeground().setValue(true);
        // The foreground change is delivered on the main looper; idling lets the loader be handed
        // over before load is called.
        shadowOf(Looper.getMainLooper()).idle();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImageView image = new ImageView(activity);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(image);

        // view, model, width, height, placeholder, error
        assertTrue(ImageLoaderWrapper.Companion.getInstance()
                .load(image, "http://localhost/none.png", 0, 0, android.R.color.black, 0));

        // The request has not completed, so the view still holds the placeholder: a ColorDrawable
        // of the given black.
        assertEquals(Color.BLACK, ((ColorDrawable) image.getDrawable()).getColor());
        // Glide tags the target view with its Request under this id, which shows the load went
        // through Glide.
        assertTrue(image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) instanceof Request);
    }
}
