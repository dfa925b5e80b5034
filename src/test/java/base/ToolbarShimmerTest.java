/*
 * Checks that the shimmer start is deferred until the text view has been laid out. Before layout
 * no animator exists; the layout of the inflated root creates and starts it and puts a shader on
 * the text paint.
 */
package base;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.binding.layout.ToolbarShimmerBinding;
import app.shimmer.ShimmerAnimator;

@RunWith(RobolectricTestRunner.class)
public class ToolbarShimmerTest {

    @Test
    public void toolbarShimmerWaitsForLayoutThenSweepsTheText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ToolbarShimmerBinding binding = ToolbarShimmerBinding.inflate(LayoutInflater.from(activity), null, false);
        binding.shimmerText.setText("--");
        ShimmerAnimator animator = new ShimmerAnimator();
        animator.duration = 2800L;

        // Not laid out yet: the start is deferred to the text helper.
        animator.startShimmer(binding.shimmerText);
        assertNull(animator.animator);

        View root = binding.getRoot();
        // Exact 480 by 800 specs give the text a size, and the layout pass alone starts the
        // deferred shimmer, since no looper is drained before the checks.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);

        assertNotNull(animator.animator);
        assertTrue(animator.animator.isStarted());
        assertNotNull(binding.shimmerText.getPaint().getShader());
    }
}
