/*
 * Animator listener for a flying image. It forwards start to an optional listener, and on end it
 * takes the image off its parent before notifying the end listener.
 */
package app.lottie.flyanim

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.ViewGroup
import android.widget.ImageView

class FlyAnimatorListener(val parent: ViewGroup, val imageView: ImageView, val endCallback: FlyAnimHelper.FlyListener?, val animator: ValueAnimator, val startCallback: FlyAnimHelper.FlyListener? = null) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        startCallback?.onAnimationStart(animation)
    }

    override fun onAnimationEnd(animation: Animator) {
        parent.removeView(imageView)
        // Passes the animator given to the constructor, not the animation argument.
        endCallback?.onAnimationEnd(animator)
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
