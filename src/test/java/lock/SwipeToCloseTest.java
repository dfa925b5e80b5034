package lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.lib.base.core.swipe.SwipeActivity;
import app.lib.base.core.swipe.SwipeFinishListener;
import com.tz.gg.zz.swipeback.SwipeBackLayout;

@RunWith(RobolectricTestRunner.class)
public class SwipeToCloseTest {

    private static void drag(SwipeBackLayout layout, float toX) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0f, 50f, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, 50f, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 50f, 0));
    }

    @Test
    public void aShortSwipeSpringsBackAndALongOneClosesThePage() {
        SwipeActivity activity = Robolectric.buildActivity(SwipeActivity.class).setup().get();
        SwipeBackLayout layout = new SwipeBackLayout(activity);
        View content = new View(activity);
        layout.addView(content);
        layout.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1000, 1000);
        layout.setSwipeSensitivity(0.7f);
        layout.swipeListeners = new ArrayList<>();
        layout.swipeListeners.add(new SwipeFinishListener(activity));

        drag(layout, 300f);
        assertFalse(activity.isFinishing());
        assertEquals(0f, content.getTranslationX(), 0f);

        layout.setSwipeGestureEnable(false);
        drag(layout, 900f);
        assertFalse(activity.isFinishing());

        layout.setSwipeGestureEnable(true);
        drag(layout, 900f);
        assertTrue(activity.isFinishing());
    }
}
