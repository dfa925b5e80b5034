/*
 * Moves an image along a straight line between two bounds on each animation frame, reporting
 * progress to an optional listener first.
 */
package app.lottie.flyanim

import android.animation.ValueAnimator
import android.widget.ImageView

class MoveUpdateListener(
    private val controller: FlyAnimHelper.FlyListener?,
    private val view: ImageView,
    private val startBounds: FlyAnimHelper.AnimBounds,
    private val endBounds: FlyAnimHelper.AnimBounds
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Needs an animator that produces Float values, or the cast throws. For example, start x
        // 0, end x 200 and progress 0.25 give x 50.
        val progress = animation.animatedValue as Float
        controller?.update(progress)
        view.x = startBounds.x + (endBounds.x - startBounds.x) * progress
        view.y = startBounds.y + (endBounds.y - startBounds.y) * progress
    }
}
