/*
 * Drives a float ValueAnimator and publishes its progress through the inherited state. Each
 * frame's value is formatted by RewardProgress and posted as a NamedEvent, while start and end
 * post StartEvent and EndEvent. startAnimation and startDelayed each build a new animator, attach
 * listeners and start it. The lifecycle hooks pause, resume or cancel whichever animator the field
 * currently holds. cancel() also clears the field, so later pause and resume calls do nothing
 * until the next start.
 */
package app.animation.transition

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.bank.ui.RewardProgress
import app.livedata.MutableStateValue

class ValueAnimationController(baseViewModel: LifecycleOwner,
    spawnStyle: (MutableStateValue<AnimationEvent>) -> Unit) : AnimationController(baseViewModel, spawnStyle) {
    var animator: ValueAnimator? = null

    override fun startAnimation(
        animProgress: View,
        durationLevel: Long,
        vararg valueArgs: Float
    ) {
        // The values are keyframes: for example, 0f, 100f animates from 0 to 100 over
        // durationLevel milliseconds. The field then refers only to the new animator.
        animator = ValueAnimator.ofFloat(*valueArgs)
        animator?.duration = durationLevel
        // Listeners are attached before start() so that the start callback is not missed.
        addListeners()
        animator?.start()
    }

    fun addListeners(){
        animator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val animatedValue = animation.animatedValue as Float
                // If the field was cleared by cancel(), this posts null instead of an event.
                state.value = animator?.let {
                    RewardProgress.ensureConfigured().formatProgress(animatedValue).let {
                        AnimationEvent.NamedEvent(it)
                    }
                }
            }
        })
        animator?.addListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {
                state.value = AnimationEvent.StartEvent(animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                state.value = AnimationEvent.EndEvent(animation)
            }

            // Nothing is posted here. Android still calls onAnimationEnd after a cancel, and that
            // posts an EndEvent.
            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
    }

    /**
     * onDuration is the start delay and repeatDuration is the run time. For example, 200 and 500
     * wait 200 ms, then animate for 500 ms with the given interpolator.
     */
    fun startDelayed(
        onDuration: Long, repeatDuration: Long,
        timeInterpolator: TimeInterpolator, vararg floats: Float
    ){
        animator = ValueAnimator.ofFloat(*floats)
        animator?.duration = repeatDuration
        animator?.interpolator = timeInterpolator
        animator?.startDelay = onDuration
        addListeners()
        animator?.start()
    }

    override fun resume() {
        animator?.resume()
    }

    override fun pause() {
        animator?.pause()
    }

    override fun cancel() {
        animator?.cancel()
        animator = null
    }
}
