/*
 * Bundles the views, bounds and listener for one fly animation. It serves as the block a
 * controller calls with its state holder, and subscribes an AnimationStateObserver for this
 * binder.
 */
package app.lottie.flyanim

import android.view.ViewGroup
import android.widget.ImageView
import app.animation.transition.AnimationEvent
import app.context.ActivityContext
import app.livedata.MutableStateValue

class AnimationViewBinder(
    val lifecycleOwner: ActivityContext,
    val listener: FlyAnimHelper.FlyListener?,
    val imageView: ImageView,
    val startBounds: FlyAnimHelper.AnimBounds,
    val endBounds: FlyAnimHelper.AnimBounds,
    val container: ViewGroup,
    duration: Long
) : (MutableStateValue<AnimationEvent>) -> Unit {
    override fun invoke(value: MutableStateValue<AnimationEvent>) {
        // The observer reads the listener, views and bounds back from this binder.
        value.observe(lifecycleOwner, AnimationStateObserver<AnimationEvent>(this))
    }
}
