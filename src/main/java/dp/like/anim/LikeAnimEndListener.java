/*
 * When a heart animation ends, posts work to the layout that returns the ImageView to the layout's
 * free pool, clears its image and animation, and removes it from the layout.
 */
package dp.like.anim;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.bytedance.sdk.dp.core.view.like.DPLikeAnimLayout;

public class LikeAnimEndListener implements Animation.AnimationListener {
    public final ImageView view;
    public final DPLikeAnimLayout layout;

    public LikeAnimEndListener(DPLikeAnimLayout layout, ImageView view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posted to the layout's queue, so the view is removed after this animation callback
        // returns rather than inside it.
        layout.post(new Runnable() {
            @Override
            public void run() {
                // The pool holds at most three views; any extra view is simply removed and
                // dropped.
                if (layout.freeHearts.size() < 3) {
                    layout.freeHearts.add(view);
                }
                view.setImageDrawable(null);
                //清除动画,复用view用.
                view.clearAnimation();
                layout.removeView(view);
            }
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
