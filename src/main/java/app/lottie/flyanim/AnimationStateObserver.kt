/*
 * Applies animation events to one fly animation. Repeat-type events carry progress as text. That
 * text is parsed, sent to the listener and used to place the image between its start and end
 * bounds. Start events forward the animator to the listener. End events also remove the image from
 * its container.
 */
package app.lottie.flyanim

import androidx.lifecycle.Observer
import app.animation.transition.AnimationEvent
import app.crash.util.CrashUtils
import app.logs.xlog.Logger2

class AnimationStateObserver<T>(
    val owner: AnimationViewBinder
) : Observer<AnimationEvent> {
    override fun onChanged(value: AnimationEvent) {
        when {
            value.isRepeat() -> {
                // Events without a name are ignored.
                val progress = value.name ?: return
                // A non-numeric name makes toFloat throw, and the exception is logged rather than
                // rethrown.
                try {
                    owner.listener?.update(progress.toFloat())
                    FlyAnimHelper.interpolateBounds(
                        owner.imageView,
                        owner.startBounds,
                        owner.endBounds,
                        progress.toFloat()
                    )
                } catch (e: Exception) {
                    Logger2.getLogger(CrashUtils.xorDecodeString(byteArrayOf(), 62))
                        .error(CrashUtils.xorDecodeString(byteArrayOf(), 51) + e.message)
                }
            }

            value.isStart() -> {
                value.animator?.let { owner.listener?.onAnimationStart(it) }
            }

            value.isEnd() -> {
                // The image is removed before the listener's end callback runs.
                owner.container.removeView(owner.imageView)
                value.animator?.let { owner.listener?.onAnimationEnd(it) }
            }
        }
    }
}
