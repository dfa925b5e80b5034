/*
 * Launches a burst of image copies that fly from a start view toward an end view inside a shared
 * root container. For each copy, startFly reads both views' window positions, converts them into
 * the root's coordinates as AnimBounds, and adds an ImageView placed and sized at the start. It
 * then hands that view and both bounds to a ValueAnimationController started with a staggered
 * delay. interpolateBounds moves and resizes a view to any point between two bounds for a given
 * progress fraction.
 */
package app.lottie.flyanim

import android.animation.Animator
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import app.animation.transition.ValueAnimationController
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.util.message.MessageBuilder
import app.weather.ui.resolveActivity

object FlyAnimHelper {

    /**
     * 保存位置和大小信息
     */
    class AnimBounds(
        var x: Int,
        var y: Int,
        var width: Int,
        var height: Int
    ) {
        /**
         * Value equality over all four fields, consistent with hashCode, so two bounds are equal
         * exactly when their position and size match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AnimBounds) return false
            return x == other.x &&
                    y == other.y &&
                    width == other.width &&
                    height == other.height
        }

        /**
         * Uses the usual 31-multiplier combination; for example (1, 2, 3, 4) gives 1*31+2=33,
         * 33*31+3=1026, and 1026*31+4=31810.
         */
        override fun hashCode(): Int {
            var result = x
            result = 31 * result + y
            result = 31 * result + width
            result = 31 * result + height
            return result
        }

        /**
         * Interleaves decoded text pieces with x, y, width and height in that order, then passes
         * the builder to MessageBuilder to produce the final string.
         */
        override fun toString(): String {
            val builder = StringBuilder().apply {
                append(CrashUtils.xorDecodeString(byteArrayOf(), 12))
                append(x)
                append(CrashUtils.xorDecodeString(byteArrayOf(), 5))
                append(y)
                append(CrashUtils.xorDecodeString(byteArrayOf(), 18))
                append(width)
                append(CrashUtils.xorDecodeString(byteArrayOf(), 223))
                append(height)
            }
            return MessageBuilder.appendAndBuild(byteArrayOf(), 110, builder)
        }
    }

    /**
     * Callbacks for a flight; startFly attaches the caller's listener to the first copy only.
     */
    interface FlyListener {
        fun onAnimationEnd(animation: Animator)
        fun onAnimationStart(animation: Animator)
        fun update(value: Float)
    }

    fun startFly(rootContainer: ViewGroup?,
                         startView: View?,
                         endView: View,
                         count: Int,
                         listener: FlyListener) {
        // A count of zero or less only logs a warning and returns, so no views are added.
        if (count <= 0) {
            Log.w(
                /* tag = */ CrashUtils.xorDecodeString(byteArrayOf(), 22),
                /* msg = */ Base64Decoder.decodeBase64Keyed(byteArrayOf(), 69) + count
            )
            return
        }
        for (index in 0 until count) {
            // Copy i is delayed by i*200 ms; for example, a count of 3 gives delays of 0, 200 and
            // 400 ms.
            val delay = index * 200L // Stagger the start times of animations

            // Only the first copy receives the caller's listener, and later copies are given null.
            val listener = if (index == 0) listener else null

            // If rootContainer or startView is null, every iteration logs a warning instead, so
            // nothing is animated.
            if (rootContainer != null && startView != null) {
                if (delay < 0) {
                    Log.w(
                        /* tag = */ Base64Decoder.decodeBase64Keyed(byteArrayOf(), 60),
                        /* msg = */ Base64Decoder.decodeBase64Keyed(byteArrayOf(), 183) + delay
                    )
                } else {
                    // Window coordinates minus the root's own window offset give positions local
                    // to rootContainer, where the flying view is added; a root at (0,100) and a
                    // start view at (40,300) yield x=40, y=200.
                    val srcLoc = IntArray(2)
                    rootContainer.getLocationInWindow(srcLoc)

                    val startLoc = IntArray(2)
                    startView.getLocationInWindow(startLoc)

                    val endLoc = IntArray(2)
                    endView.getLocationInWindow(endLoc)

                    val startBounds = AnimBounds(
                        x = (startLoc[0] - srcLoc[0]),
                        y = (startLoc[1] - srcLoc[1]),
                        width = startView.width,
                        height = startView.height.toInt()
                    )

                    val endBounds = AnimBounds(
                        x = (endLoc[0] - srcLoc[0]),
                        y = (endLoc[1] - srcLoc[1]),
                        width = endView.width,
                        height = endView.height
                    )
                    // The image comes from a DrawableHolder first, then from an ImageView's
                    // drawable; otherwise the start view's background is used.
                    val flyingView = ImageView(rootContainer.context)

                    when (startView) {
                        is DrawableHolder -> {
                            flyingView.setImageDrawable(startView.getDrawable())
                        }
                        is ImageView -> {
                            flyingView.setImageDrawable(startView.drawable)
                        }
                        else -> {
                            flyingView.background = startView.background
                        }
                    }
                    // The view is positioned and sized at the start bounds before being added, so
                    // it first appears over the start view.
                    flyingView.x = startBounds.x.toFloat()
                    flyingView.y = startBounds.y.toFloat()
                    rootContainer.addView(
                        flyingView,
                        ViewGroup.LayoutParams(startBounds.width, startBounds.height)
                    )

                    // The controller is started only when the start view's context resolves to an
                    // activity; otherwise no animation is started for this copy.
                    val activity = startView.context.resolveActivity()
                    if (activity != null) {
                        ValueAnimationController(activity,
                            AnimationViewBinder(
                                activity, listener, flyingView, startBounds, endBounds, rootContainer, delay))
                            .startDelayed(delay, 800,
                                AccelerateDecelerateInterpolator(), 0f, 1f)
                    }
                }
            } else {
                Log.w(
                    /* tag = */ Base64Decoder.decodeBase64Keyed(byteArrayOf(), 113),
                    /* msg = */ Base64Decoder.decodeBase64Keyed(byteArrayOf(), 36) + rootContainer + CrashUtils.xorDecodeString(byteArrayOf(), 66) + startView + Base64Decoder.decodeBase64Keyed(byteArrayOf(), 155) + endView
                )
            }
        }
    }

    /**
     * Lets a start view that is not an ImageView supply the image to fly.
     */
    interface DrawableHolder {
        fun getDrawable(): Drawable
    }

    /**
     * Interpolates each field linearly as start + (end - start) * animRate, so 0 gives the start
     * bounds and 1 the end bounds; for example, x from 40 to 240 at 0.25 gives 90.
     */
    @JvmStatic
    fun interpolateBounds(
        flyingView: View,
        startBounds: AnimBounds,
        endBounds: AnimBounds,
        animRate: Float
    ) {
        val fractionX = (endBounds.x - startBounds.x) * animRate + startBounds.x
        val fractionY = (endBounds.y - startBounds.y) * animRate + startBounds.y

        val fractionWidth = (endBounds.width - startBounds.width) * animRate + startBounds.width
        val fractionHeight = (endBounds.height - startBounds.height) * animRate + startBounds.height

        flyingView.x = fractionX
        flyingView.y = fractionY

        // The view must already have layout params, as views added by startFly do. Width and
        // height are truncated to Int, and setting the params back requests a layout so the new
        // size takes effect.
        val params = flyingView.layoutParams
        params.width = fractionWidth.toInt()
        params.height = fractionHeight.toInt()
        flyingView.layoutParams = params
    }
}
