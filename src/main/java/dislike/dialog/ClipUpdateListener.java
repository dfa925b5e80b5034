/*
 * Drives a clip animation on the dialog's content view: each integer frame becomes its drawing
 * clip, then the view is redrawn and re-laid out.
 */
package dislike.dialog;

import android.animation.ValueAnimator;

public class ClipUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DislikeDialog2 owner;

    public ClipUpdateListener(DislikeDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int animatedValue = (Integer) animation.getAnimatedValue();
        owner.contentView.setDrawingClip(animatedValue);
        owner.contentView.invalidate();
        owner.contentView.requestLayout();
    }
}
