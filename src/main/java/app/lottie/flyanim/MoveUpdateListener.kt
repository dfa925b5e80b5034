package app.lottie.flyanim

import android.animation.ValueAnimator
import android.widget.ImageView

class MoveUpdateListener(
    private val callback: FlyAnimHelper.AnimationCallback?,
    private val imageView: ImageView,
    private val startPoint: FlyAnimHelper.AnimationBounds,
    private val endPoint: FlyAnimHelper.AnimationBounds
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Float
        callback?.update(progress)
        imageView.x = startPoint.x + (endPoint.x - startPoint.x) * progress
        imageView.y = startPoint.y + (endPoint.y - startPoint.y) * progress
    }
}
