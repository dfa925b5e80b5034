/*
 * Puts a loaded Lottie composition on the fragment's anim view with merge paths enabled and plays
 * it; a repeat count of -1 loops it endlessly.
 */
package app.city.location.ui

import com.airbnb.lottie.LottieComposition

/**
 * CompositionLoadCallback - 动画加载完成后设置到视图并循环播放
 */
class CompositionLoadCallback(
    val owner: AutoGpsFragment
) : (LottieComposition) -> Unit {
    override operator fun invoke(p0: LottieComposition) {
        owner.binding.anim.enableMergePathsForKitKatAndAbove(true)
        owner.binding.anim.setComposition(p0)
        val anim = owner.binding.anim
        anim.setRepeatCount(-1)
        owner.binding.anim.playAnimation()
    }
}
