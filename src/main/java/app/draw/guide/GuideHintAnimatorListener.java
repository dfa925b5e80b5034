/*
 * Chains the guide's hand gesture after an earlier animation. Once that animation ends, this
 * listener detaches itself and plays three animations together on the hand view after a 200 ms
 * delay. The hand fades in within 120 ms, while over 1000 ms it moves down by slideDistance and
 * turns from -30 to 20 degrees.
 */
package app.draw.guide;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import com.bytedance.sdk.dp.core.view.DPDrawGuideView;

public class GuideHintAnimatorListener implements Animator.AnimatorListener {

    public final DPDrawGuideView guideView;

    public GuideHintAnimatorListener(DPDrawGuideView guideView) {
        this.guideView = guideView;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        onAnimationEnd(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Detaching stops the hand animation from being queued again if the same animator is
        // restarted.
        animation.removeAllListeners();
        ObjectAnimator translateAnim = ObjectAnimator.ofFloat(guideView.handView,
                "translationY", 0, guideView.slideDistance).setDuration(1000);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(guideView.handView,
                "alpha", 0, 1).setDuration(120);
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(guideView.handView,
                "rotation", -30, 20).setDuration(1000);

        AnimatorSet set = new AnimatorSet();
        set.setStartDelay(200);
        set.playTogether(translateAnim, alphaAnim, rotateAnim);
        set.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation, boolean isReverse) {

    }
}
