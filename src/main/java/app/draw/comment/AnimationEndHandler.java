/*
 * Dismisses the owning DrawCommentFragment through its static dismiss method once an animation
 * ends; animation start and repeat are ignored.
 */
package app.draw.comment;

import android.view.animation.Animation;

public class AnimationEndHandler implements Animation.AnimationListener {
    public final DrawCommentFragment owner;

    public AnimationEndHandler(DrawCommentFragment f) {
        this.owner = f;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        DrawCommentFragment.dismiss(this.owner);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
