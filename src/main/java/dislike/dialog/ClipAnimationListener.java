/*
 * Drives the dialog's clip-reveal animation: each animated integer becomes the content view's
 * drawing clip, and the view is then redrawn and laid out again.
 */
package dislike.dialog;

import android.animation.ValueAnimator;

public class ClipAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final DislikeDialog2 dialog;

    public ClipAnimationListener(DislikeDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast holds only because the animator is built with ValueAnimator.ofInt.
        int value = (Integer) animation.getAnimatedValue();
        dialog.contentView.setDrawingClip(value);
        dialog.contentView.invalidate();
        dialog.contentView.requestLayout();
    }
}
