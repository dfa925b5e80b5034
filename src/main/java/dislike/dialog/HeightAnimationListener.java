/*
 * Animates the height of the dialog's page flipper and moves the dialog vertically as it changes.
 * Each frame sets the flipper height to the animated int. When the start and end heights differ,
 * it works out how far the frame still is from the end as a fraction of the total change, and uses
 * that to place the dialog.
 */
package dislike.dialog;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public class HeightAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int startHeight;
    public final int endHeight;
    public final boolean expanding;
    public final int offset;
    public final float startValue;
    public final float baseValue;
    public final DislikeDialog2 owner;

    public HeightAnimationListener(DislikeDialog2 owner, int startHeight, int endHeight, boolean expanding, int offset, float baseX, float baseY) {
        this.owner = owner;
        this.startHeight = startHeight;
        this.endHeight = endHeight;
        this.expanding = expanding;
        this.offset = offset;
        this.startValue = baseX;
        this.baseValue = baseY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int animatedValue = (Integer) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = owner.pageFlipper.getLayoutParams();
        layoutParams.height = animatedValue;
        owner.pageFlipper.setLayoutParams(layoutParams);
        // Equal heights stop here, which also keeps the ratio below from dividing by zero.
        if (startHeight == endHeight) {
            return;
        }
        // Example: start 400, end 200, frame 300 gives 100 / 200 = 0.5; the ratio runs from 1 down
        // to 0.
        float ratio = (float) (Math.abs(animatedValue - endHeight) * 1.0 / Math.abs(startHeight - endHeight));
        if (expanding) {
            if (offset != 0) {
                owner.setPosition(startValue, offset * ratio + baseValue);
            } else {
                // With no offset, y shifts by the height still left to go: frame 300, end 200
                // gives baseValue minus 100.
                owner.setPosition(startValue, baseValue - (animatedValue - endHeight));
            }
        } else if (offset != 0) {
            // When shrinking with a zero offset, the dialog position is left as it is.
            owner.setPosition(startValue, offset * ratio + baseValue);
        }
    }
}
