/*
 * Holds Lottie asset settings, and adds a playing LottieAnimationView to a parent, placed over a
 * target view using both views' window coordinates.
 */
package app.lottie.flyanim

import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView

/**
 * 帧动画参数调整
 * loop可设置无限播放
 */
class LottieParams (
    var assetsFolder: String = o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 94),
    var animationFile: String = o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 211),
    var loop: Boolean = true
)

/** 在 viewTop 的位置添加 Lottie 动画视图，offsetX/offsetY 为额外偏移 */
fun LottieParams.addLottieView(parentView: ViewGroup, viewTop: View, offsetX: Int = 0, offsetY: Int = 0, animationSize: Float = 60f,): View {

    val parentLocation = IntArray(2)
    val viewLocation = IntArray(2)
    // 获取当前位置相对于窗口的坐标
    parentView.getLocationInWindow(parentLocation)
    viewTop.getLocationInWindow(viewLocation)
    val lottieAnim = LottieAnimationView(parentView.context).apply {
        imageAssetsFolder = assetsFolder
        setAnimation(animationFile)
        // -1 is ValueAnimator.INFINITE, so looping animations repeat until stopped.
        if (loop) repeatCount = -1
        playAnimation()
    }
    val imgW = animationSize.dpToPx().toInt()
    val imgH = animationSize.dpToPx().toInt()
    /**
     * The left edge lands at the target's horizontal center rather than centering on it: a parent
     * at 100 and a target at 300 that is 80 wide give x = 240.
     */
    lottieAnim.x = viewLocation[0].toFloat() - parentLocation[0]+viewTop.width / 2+offsetX
    /**
     * Integer halving centers the animation vertically: a height of 100 and a size of 60 give 20
     * below the target's top.
     */
    lottieAnim.y = (viewLocation[1].toFloat() - parentLocation[1])+(viewTop.height-imgH)/2+offsetY
    parentView.addView(lottieAnim, ViewGroup.LayoutParams(imgW, imgH))
    return lottieAnim
}
