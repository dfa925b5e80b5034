/*
 * Moves a marquee to its next message each time an animation ends, wrapping to the first message
 * after the last. Both callbacks share the view's messageIndex and autoFlip fields: a start
 * cancels the animation if autoFlip is already set, and an end clears it.
 */
package app.core.lib.common.widgets.marquee

import android.view.animation.Animation
import com.mc.cpyr.lib_common.widgets.marqueeview.MarqueeView

internal class MarqueeAnimationListener<T>(private val marqueeView: MarqueeView<T>) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {
        marqueeView.apply {
            // With 3 messages, index 2 becomes 3, which is not below the size, so it wraps to 0.
            messageIndex++
            if (messageIndex >= messages.size) {
                messageIndex = 0
            }

            val view = getItemView(messages[messageIndex])
            if (view.parent == null) {
                addView(view)
            }
            autoFlip = false
        }
    }

    override fun onAnimationStart(animation: Animation) {
        marqueeView.run {
            if (autoFlip) {
                animation.cancel()
            }
            autoFlip = true
        }
    }
}
