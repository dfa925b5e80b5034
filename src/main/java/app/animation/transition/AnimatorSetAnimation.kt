/*
 * Runs two float ObjectAnimators on one view together inside an AnimatorSet and forwards the set's
 * lifecycle callbacks into the inherited state as AnimationEvent values. Each startAnimation call
 * builds a fresh set, attaches the listener and starts it, while pause, resume and cancel act on
 * whichever set is currently held. Each callback publishes an event only while animatorSet is
 * non-null, and otherwise it sets null on state.
 */
package app.animation.transition

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleOwner

class AnimatorSetAnimation constructor(
    binding: LifecycleOwner, block: (MutableLiveData<AnimationEvent>) -> Unit
) : AnimationController(binding = binding, block = block) {

    /**
     * Publishes each animator callback to [state] while an animator set is held.
     */
    var listener: Animator.AnimatorListener? = object : Animator.AnimatorListener {

        // The cancel() below triggers this callback while animatorSet is still assigned, so a
        // CancelEvent is published before the field is cleared.
        override fun onAnimationCancel(animation: Animator): Unit =
            state.setValue(animatorSet?.let { AnimationEvent.CancelEvent() })

        override fun onAnimationEnd(animation: Animator): Unit =
            state.setValue(animatorSet?.let { AnimationEvent.EndEvent(animator = animation) })

        override fun onAnimationRepeat(animation: Animator): Unit =
            state.setValue(animatorSet?.let { AnimationEvent.RepeatEvent() })

        override fun onAnimationStart(animation: Animator): Unit =
            state.setValue(animatorSet?.let { AnimationEvent.StartEvent(animator = animation) })
    }

    var animatorSet: AnimatorSet? = null

    /**
     * Cancels the animator set and clears the references to it and to the listener.
     *
     * @see Animator.cancel
     */
    override fun cancel() {
        // Cancelling before the fields are cleared lets the set's cancel and end callbacks still
        // find animatorSet non-null and publish their events.
        animatorSet?.cancel()
        listener = null
        animatorSet = null
    }

    /**
     * Prepares the view with given animator,
     * and start it.
     */
    override fun startAnimation(view: View, duration: Long, vararg property: Float) {
        animatorSet = AnimatorSet()

        val firstAnimator: ObjectAnimator? =
            ObjectAnimator.ofFloat(view, o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 123), *property)
        val secondAnimator: ObjectAnimator? =
            ObjectAnimator.ofFloat(view, o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 199), *property)

        animatorSet
            ?.apply {
                addListener(listener)
                // The set's duration is applied to each child animator it plays, so both animators
                // run for the same given duration.
                setDuration(duration)
                firstAnimator
                    ?.apply {
                        // Both children repeat forever with RESTART, so the set's end callback
                        // comes from cancelling it rather than from a natural finish.
                        repeatCount = ObjectAnimator.INFINITE
                        repeatMode = ObjectAnimator.RESTART
                    }
                secondAnimator
                    ?.apply {
                        repeatCount = ObjectAnimator.INFINITE
                        repeatMode = ObjectAnimator.RESTART
                    }
                interpolator = DecelerateInterpolator()
                // with() schedules the second animator to start at the same moment as the first.
                play(firstAnimator)?.with(secondAnimator)
            }
            ?.start()
    }

    /**
     * To resume and continue animation if exist and paused.
     */
    override fun resume() {
        animatorSet?.resume()
    }

    /**
     * To pause animation temporarily.
     */
    override fun pause() {
        animatorSet?.pause()
    }
}
