/*
 * Checks that a swipe from the left edge finishes the activity only after passing a third of the
 * layout's width. A helper feeds one gesture as motion events, and the same layout takes a short
 * swipe and then a long one.
 */
package content;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bytedance.sdk.dp.core.view.swipe.DPSwipeBackLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dp.swipeback.ActivitySwipeBackListener;

/** Job 7: a swipe from the left edge closes the page past a third of its width, and not before. */
@RunWith(RobolectricTestRunner.class)
public class SwipeBackTest {
    /**
     * The down event lands 2 px from the left edge; the first move goes through interception so
     * the layout can claim the drag, and the rest go to onTouchEvent.
     */
    private static void swipe(DPSwipeBackLayout layout, float toX) {
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 100, 0);
        MotionEvent move = MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 100, 0);
        MotionEvent drag = MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, toX, 100, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, toX, 100, 0);
        layout.onInterceptTouchEvent(down);
        layout.onInterceptTouchEvent(move);
        layout.onTouchEvent(drag);
        layout.onTouchEvent(up);
    }

    @Test
    public void longSwipeFinishesTheActivityShortOneDoesNot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DPSwipeBackLayout layout = new DPSwipeBackLayout(activity);
        layout.setContentView(new View(activity));
        // With a width of 900, a third is 300 px.
        layout.layout(0, 0, 900, 1600);
        layout.addSwipeListener(new ActivitySwipeBackListener(activity));

        // Ending at 200 is short of 300, so the activity stays open.
        swipe(layout, 200);
        assertFalse(activity.isFinishing());

        // Ending at 700 is past 300, so the listener finishes the activity.
        swipe(layout, 700);
        assertTrue(activity.isFinishing());
    }
}
