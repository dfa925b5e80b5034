package app.animation.transition

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleOwner

class AccelerateObjectAnimation constructor(
    binding: LifecycleOwner,
    block: (MutableLiveData<AnimationEvent>) -> Unit
) : AnimationController(binding = binding, block = block) {

    /**
     * Publishes each animator callback to [state] while an animator is held.
     */
    var listener: Animator.AnimatorListener? = object : Animator.AnimatorListener {

        override fun onAnimationCancel(animation: Animator): Unit =
            state.setValue(animator?.let { AnimationEvent.CancelEvent() })

        override fun onAnimationEnd(animation: Animator) {
            animator?.removeListener(this)

            state.setValue(animator?.let { AnimationEvent.EndEvent(animator = animation) })
        }

        override fun onAnimationRepeat(animation: Animator): Unit =
            state.setValue(animator?.let { AnimationEvent.RepeatEvent() })

        override fun onAnimationStart(animation: Animator): Unit =
            state.setValue(animator?.let { AnimationEvent.StartEvent(animator = animation) })
    }

    var animator: ObjectAnimator? = null

    /**
     * Cancels the animation, takes the listener off it and clears the reference to the animator;
     * the listener is kept for the next start.
     *
     * @see Animator.cancel
     */
    override fun cancel() {
        animator?.cancel()
        animator?.removeListener(listener)
        animator = null
    }

    /**
     * Prepares the view with given animator,
     * and start it.
     */
    override fun startAnimation(view: View, duration: Long, vararg property: Float) {

        animator = ObjectAnimator.ofFloat(view, o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 115), *property)

        animator
            ?.apply {
                addListener(listener)
                interpolator = AccelerateDecelerateInterpolator()
                this.duration = duration
                start()
            }
    }

    /**
     * To resume and continue animation if exist and paused.
     */
    override fun resume() {
        animator?.resume()
    }

    /**
     * To pause animation temporarily.
     */
    override fun pause() {
        animator?.pause()
    }
}
