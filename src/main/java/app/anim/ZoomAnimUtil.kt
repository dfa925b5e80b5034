package app.anim

import android.view.View
import app.animation.transition.AnimatorSetAnimation
import androidx.lifecycle.LifecycleOwner

object ZoomAnimUtil {
    /**
     * 缩放动画
     *
     * @param view      目标view
     * @param viewModel viewModel
     * @param startX    起始X轴缩放比例
     * @param endX      结束X轴缩放比例
     * @param duration  动画时长
     */
    @JvmStatic
    fun animateZoom(view: View, viewModel: LifecycleOwner,
                    startX: Float = 1f,
                    endX: Float = 1.1f,
                    duration: Long = 1000) {
        AnimatorSetAnimation(viewModel, AnimStartAction).startAnimation(
            view, duration,
            startX, endX, startX
        )
    }
}
