/*
 * Tests DPLikeAnimLayout's pool of heart views and DPLikeButton's toggle. Four hearts are shown
 * and each gets its animation-end listener fired by hand. After the main looper runs, the layer
 * must be empty and keep three hearts for reuse, and the first one freed is handed back next. The
 * button test clicks twice and expects its listener to hear a like, then an unlike.
 */
package content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;

import com.bytedance.sdk.dp.core.view.like.DPLikeAnimLayout;
import com.bytedance.sdk.dp.core.view.like.DPLikeButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import dp.like.anim.LikeAnimEndListener;
import dp.like.anim.LikeButtonListener;

@RunWith(RobolectricTestRunner.class)
public class LikeAnimationTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void finishedHeartsLeaveTheLayerAndAtMostThreeAreKept() {
        DPLikeAnimLayout layer = new DPLikeAnimLayout(activity);
        activity.setContentView(layer);
        ImageView[] hearts = new ImageView[4];
        for (int i = 0; i < 4; i++) {
            // Each call adds a new heart view, since the pool is still empty; four are on the
            // layer at once.
            hearts[i] = layer.showHeart(100, 100);
        }
        assertEquals(4, layer.getChildCount());
        for (ImageView heart : hearts) {
            // Fires the end callback directly instead of waiting for the animation, passing the
            // heart's own animation as the argument.
            new LikeAnimEndListener(layer, heart).onAnimationEnd(heart.getAnimation());
        }
        // Runs queued main-looper work; the counts below hold only after that work has run.
        ShadowLooper.idleMainLooper();
        assertEquals(0, layer.getChildCount());
        assertEquals(3, layer.freeHearts.size());
        // Of the four freed hearts only three are kept, and hearts[0], the first freed, is what
        // the next showHeart returns.
        assertSame("a kept heart is reused", hearts[0], layer.showHeart(10, 10));
    }

    @Test
    public void likeButtonTogglesAndTellsTheListener() {
        DPLikeButton button = new DPLikeButton(activity);
        final StringBuilder calls = new StringBuilder();
        button.setOnLikeListener(new LikeButtonListener() {
            @Override
            public void onLikeSelected(DPLikeButton btn) {
                calls.append("liked;");
            }

            @Override
            public void onLikeDeselected(DPLikeButton btn) {
                calls.append("unliked;");
            }
        });
        button.performClick();
        assertTrue(button.liked);
        button.performClick();
        assertFalse(button.liked);
        assertEquals("liked;unliked;", calls.toString());
    }
}
