/*
 * Stacks an 800-pixel header and an 800-pixel body in a DPScrollerLayout laid out 1000 pixels
 * tall, so the content overflows by 600 pixels. It checks that ScrollHelper finds the body's inner
 * view through scrollChildId. It also checks that clearing scrollEnabled on the body's params is
 * seen from that inner view. It then drags the layout and reads its scroll offset.
 */
package content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.core.view.scroll.DPScrollerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dp.scroll.helper.ScrollHelper;

@RunWith(RobolectricTestRunner.class)
public class ConsecutiveScrollTest {
    @Test
    public void dragScrollsTheStackWithinItsContentAndHonoursChildSettings() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DPScrollerLayout layout = new DPScrollerLayout(activity);
        View header = new View(activity);
        FrameLayout body = new FrameLayout(activity);
        View inner = new View(activity);
        inner.setId(42);
        body.addView(inner);
        layout.addView(header, new DPScrollerLayout.ScrollerLayoutParams(1080, 800));
        DPScrollerLayout.ScrollerLayoutParams bodyParams = new DPScrollerLayout.ScrollerLayoutParams(1080, 800);
        // Names the inner view, id 42, as the body's scroll target, which is the view
        // findScrollTargetView must return below.
        bodyParams.scrollChildId = 42;
        layout.addView(body, bodyParams);
        layout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1080, 1000);

        assertSame(inner, ScrollHelper.findScrollTargetView(body));
        assertTrue(ScrollHelper.isInsideScrollerEnabled(inner));
        bodyParams.scrollEnabled = false;
        assertFalse(ScrollHelper.isInsideScrollerEnabled(inner));

        // An upward drag of 650 pixels asks for more than the 600 pixels of overflow (800 + 800 -
        // 1000), so the offset stops at 600 while the header is still the current child.
        drag(layout, 700, 50);
        assertSame(header, layout.currentChild);
        assertEquals("scrolls no further than the content", 600, layout.getScrollY());
        // A downward drag of 300 pixels from an offset of 600 brings it back to 300.
        drag(layout, 100, 400);
        assertEquals(300, layout.getScrollY());
    }

    /**
     * Sends a down, two moves through the midpoint and an up, all at x 100 and 10 ms apart, so the
     * layout sees one complete drag from fromY to toY.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        float mid = (fromY + toY) / 2;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, mid, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
