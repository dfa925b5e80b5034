/*
 * Two tests run the coin fly animation, once through the helper's startFly and once through the
 * animator's flyViews. Each uses a root frame with a start view at the top-left corner and an end
 * view offset by margins. Each call adds one coin view to the root, reports a start, one
 * u-prefixed value per frame and an end to the listener, and removes the coin once it is done. The
 * main looper is advanced by fixed times so that the animation frames run under Robolectric's
 * paused clock.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.lottie.flyanim.FlyAnimHelper;
import app.lottie.flyanim.FlyAnimator;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoinFlyTest {

    @Test
    public void aCoinFliesFromTheStartViewToTheEndViewAndIsRemoved() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        ImageView start = new ImageView(activity);
        // The coin is expected to carry a ColorDrawable, so the start view is given one to pass
        // on.
        start.setImageDrawable(new ColorDrawable(0xFFFFD54F));
        View end = new View(activity);
        root.addView(start, new FrameLayout.LayoutParams(40, 40));
        FrameLayout.LayoutParams endParams = new FrameLayout.LayoutParams(20, 20);
        // The end view sits at (200, 300) with a size of 20 by 20, away from the 40 by 40 start
        // view at (0, 0), so the coin has a distance to cover.
        endParams.leftMargin = 200;
        endParams.topMargin = 300;
        root.addView(end, endParams);
        // Measuring and laying out at 480 by 800 gives the views real positions; without it every
        // view sits at 0 and the getX check below could not show any movement.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);

        List<String> events = new ArrayList<>();
        FlyAnimHelper.INSTANCE.startFly(root, start, end, 1, new FlyAnimHelper.FlyListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                events.add("end");
            }

            @Override
            public void onAnimationStart(Animator animation) {
                events.add("start");
            }

            @Override
            public void update(float value) {
                events.add("u" + value);
            }
        });
        // The root held only the start and end views, so the coin is the third child, at index 2.
        assertEquals(3, root.getChildCount());
        ImageView coin = (ImageView) root.getChildAt(2);
        assertTrue(coin.getDrawable() instanceof ColorDrawable);

        // After 400 ms the animation is under way but not yet finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("start", events.get(0));
        // Each animation frame reaches the listener and moves the coin off its start.
        assertTrue(events.size() > 1 && events.get(1).startsWith("u"));
        // The coin begins over the start view at x 0, so any other x means the frames have moved
        // it.
        assertTrue(coin.getX() != 0f);

        // Another 1000 ms brings the total to 1400 ms, which is enough for the end to arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("end", events.get(events.size() - 1));
        // The root is back to its two views, so the coin was removed when the animation ended.
        assertEquals(2, root.getChildCount());
    }

    @Test
    public void theCoinsOfFlyViewsReportTheirStartFramesAndEndToTheListener() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        View start = new View(activity);
        View end = new View(activity);
        root.addView(start, new FrameLayout.LayoutParams(40, 40));
        FrameLayout.LayoutParams endParams = new FrameLayout.LayoutParams(20, 20);
        endParams.leftMargin = 200;
        endParams.topMargin = 300;
        root.addView(end, endParams);
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);

        List<String> events = new ArrayList<>();
        FlyAnimator.INSTANCE.flyViews(root, start, end, 1, new FlyAnimHelper.FlyListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                events.add("end");
            }

            @Override
            public void onAnimationStart(Animator animation) {
                events.add("start");
            }

            @Override
            public void update(float value) {
                events.add("u" + value);
            }
        });
        // flyViews also adds a coin as the third child of the root.
        assertEquals(3, root.getChildCount());

        // A single 1200 ms advance is expected to run the whole flight, from start to end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        // The message prints the whole event list when too few events arrived.
        assertTrue(events.toString(), events.size() > 2);
        assertEquals("start", events.get(0));
        assertTrue(events.get(1).startsWith("u"));
        assertEquals("end", events.get(events.size() - 1));
        assertEquals(2, root.getChildCount());
    }
}
