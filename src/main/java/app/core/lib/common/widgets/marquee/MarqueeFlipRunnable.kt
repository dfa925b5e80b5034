/*
 * Resets a marquee view to its first message and, when there are several messages, loads the in
 * and out animations and starts flipping. A MarqueeAnimationListener is then attached to the in
 * animation, so each finished animation advances messageIndex.
 */
package app.core.lib.common.widgets.marquee

import android.view.animation.AnimationUtils
import androidx.annotation.AnimRes
import app.crypto.decode.Base64Decoder
import com.mc.cpyr.lib_common.widgets.marqueeview.MarqueeView

internal class MarqueeFlipRunnable<T>(private val marqueeView: MarqueeView<T>,
                                   @AnimRes private val inAnimRes: Int,
                                   @AnimRes private val outAnimRes: Int) : Runnable {
    override fun run() {
        marqueeView.apply {
            removeAllViews()
            clearAnimation()
            // A null or empty message list throws a RuntimeException instead of leaving the view
            // blank.
            if (messages == null || messages.isEmpty()) {
                throw RuntimeException(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 54))
            }

            messageIndex = 0
            addView(getItemView(messages[0]))

            // With a single message, no animations are loaded and flipping is not started, so the
            // view stays on that message.
            if (messages.size > 1) {
                val animationIn = AnimationUtils.loadAnimation(context, inAnimRes)
                // animationDuration replaces the resource's own duration only when hasTextAttr is
                // set.
                if (hasTextAttr) {
                    animationIn.duration = animationDuration.toLong()
                }
                inAnimation = animationIn

                val animationOut = AnimationUtils.loadAnimation(context, outAnimRes)
                if (hasTextAttr) {
                    animationOut.duration = animationDuration.toLong()
                }
                outAnimation = animationOut

                startFlipping()
            }

            if (inAnimation != null) {
                inAnimation.setAnimationListener(MarqueeAnimationListener(marqueeView))
            }
        }
    }
}
