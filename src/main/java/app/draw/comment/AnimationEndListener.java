/*
 * When the animation it listens to ends, passes its owning DrawCommentFragment2 to the static
 * dismissComment; start and repeat events are ignored.
 */
package app.draw.comment;

import android.view.animation.Animation;

public class AnimationEndListener implements Animation.AnimationListener {

    public final DrawCommentFragment2 owner;

    public AnimationEndListener(DrawCommentFragment2 commentFragment2) {
        owner = commentFragment2;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        DrawCommentFragment2.dismissComment(owner);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
