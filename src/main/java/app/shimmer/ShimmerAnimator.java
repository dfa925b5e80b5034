/*
 * Runs an endless horizontal shimmer on a view that also implements Shimmerable by animating its
 * "gradientX" property from 0 to the view's current width once per duration. The setup is wrapped
 * in a Runnable. It runs at once when the view reports isReady; otherwise it is parked in a
 * StartCallback handed to the view, which ShimmerTextHelper.startAnimation runs later. The
 * animator field is shared state: it blocks a second start while running and is cleared in
 * onAnimationEnd.
 */
package app.shimmer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

public class ShimmerAnimator {

    /**
     * Null until the first start, and set back to null when the animation ends.
     */
    public ObjectAnimator animator;
    /**
     * Length of one sweep in milliseconds; it is read only when the animator is built, so a change
     * affects later starts only.
     */
    public long duration = 1000;

    public <V extends View & Shimmerable> void startShimmer(final V view) {
        // An animator that exists but has stopped counts as not running, so a new start replaces
        // it.
        final boolean isAnimationRunning =
                null != animator ? (animator.isRunning() ? true : false) : false;
        if (isAnimationRunning) {
            return;
        }

        final Runnable starter =
                new Runnable() {
                    @Override
                    public void run() {
                        view.setShimmering(true);
                        // The width is taken at start time, so a view with zero width gets a sweep
                        // from 0 to 0.
                        float width = view.getWidth();
                        animator = ObjectAnimator.ofFloat(view, "gradientX", 0, width);
                        // With infinite repeats, onAnimationEnd fires only when the animation is
                        // ended or cancelled from outside.
                        animator.setRepeatCount(ValueAnimator.INFINITE);
                        animator.setDuration(duration);
                        animator.setStartDelay(0);
                        animator.addListener(
                                new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {}

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        view.setShimmering(false);
                                        view.postInvalidateOnAnimation();
                                        animator = null;
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {}

                                    @Override
                                    public void onAnimationRepeat(Animator animation) {}
                                });
                        animator.start();
                    }
                };

        // A view that is not ready keeps the Runnable until its helper calls it.
        if (!view.isReady()) {
            view.setAnimationSetupCallback(new StartCallback(starter));
            return;
        }
        starter.run();
    }

    // Holds the pending start; the text helper runs it once its gradient is set up.
    public static class StartCallback implements ShimmerTextHelper.AnimationSetupCallback {

        public final Runnable starter;

        public StartCallback(Runnable starter) {
            this.starter = starter;
        }
    }
}
