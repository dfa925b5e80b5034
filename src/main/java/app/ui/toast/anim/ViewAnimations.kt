package app.ui.toast.anim

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.vellafen.baselib.view.anim.BaseAnimator

/** Animations that draw the eye to a view. */
object ViewAnimations {

    /** Pulses the view (scale 1 to 1.1 and back) until it is cancelled or the lifecycle ends. */
    fun start(view: View, lifecycle: Lifecycle): BaseAnimator {
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f, 1f)
        ).apply {
            duration = 800L
            repeatCount = ValueAnimator.INFINITE
        }
        val pulse = BaseAnimator(animator)
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                pulse.cancel()
            }
        })
        return pulse.start()
    }
}
