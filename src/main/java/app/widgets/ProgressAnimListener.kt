/*
 * Stores each animated integer progress in the layout and moves the hint text so it stays centred
 * over the progress point. Values up to 30 map onto progressBar. Larger values map onto
 * loadingBar, which is measured as starting after progressBar's full width.
 */
package app.widgets

import android.animation.ValueAnimator
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.mc.cpyr.lib_common.widgets.CashProgressLayout

/**
 * 进度动画监听器
 */
internal class ProgressAnimListener(
    private val mProgressLayout: CashProgressLayout
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Int
        mProgressLayout.mProgress.set(progress)

        //计算进度条进度数字的滚动位置并赋值
        // [progress]占整个进度条的构成部分，
        val location = IntArray(2)
        val LP: ViewGroup.LayoutParams?
        mProgressLayout.binding.progressBar.getLocationInWindow(location)

        //计算textView（进度数字）需要设置的位移
        var finalX: Int
        if (progress <= 30) {
            // This scales progressBar's width by progress over its max, for example width 300, max
            // 30 and progress 15 give 150.
            finalX = (mProgressLayout.binding.progressBar.width
                    / mProgressLayout.binding.progressBar.max.toFloat() * progress).toInt()
        } else {
            finalX = mProgressLayout.binding.progressBar.width
            // For example, progress 50, progressBar width 300 and loadingBar width 400 with max 70
            // give 300 + 114 = 414.
            finalX += (mProgressLayout.binding.loadingBar.width
                    / mProgressLayout.binding.loadingBar.max.toFloat() * (progress - 30)).toInt()
        }
        //进度上起始位置的位移 加上 百分数的同心位置偏移 使进度数字 最终位置 始终处于居中
        finalX = finalX + location[0] - mProgressLayout.binding.hintText.width / 2
        //设置textView view的 位移值
        LP = mProgressLayout.binding.hintText.layoutParams
        // Only ConstraintLayout params get the margin, and with any other parent the hint text
        // does not move.
        if (LP != null && LP is ConstraintLayout.LayoutParams) {
            LP.marginStart = finalX
            mProgressLayout.binding.hintText.layoutParams = LP
        }
    }
}
