package app.core.lib.common.widgets.marquee

import android.view.animation.Animation
import com.mc.cpyr.lib_common.widgets.marqueeview.MarqueeView

internal class MarqueeAnimationListener(private val marqueeView: MarqueeView) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {
        marqueeView.apply {
            messageIndex++
            if (messageIndex >= messages.size) {
                messageIndex = 0
            }

            val view = obtainItemView(messages[messageIndex])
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
