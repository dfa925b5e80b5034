/*
 * Runs the same staggered fly-in as FlyAnimHelper.startFly, but drives each copy with a plain
 * ValueAnimator and shows a fixed drawable instead of the start view's image. For each copy it
 * computes root-relative start and end bounds and adds an ImageView at the start. It then runs an
 * animator from 0 to 1, whose update listener and lifecycle listener are both given the caller's
 * listener.
 */
package app.lottie.flyanim

import android.animation.ValueAnimator
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import net.ksandroidtyb.fgfctsspeed.cmx.R

/**
 * 飞入动画实现。
 */
object FlyAnimator {

    /**
     * A count of zero or less only logs a warning. A null rootContainer or startView logs once per
     * iteration and skips that copy. Unlike startFly, every copy is given the listener, not just
     * the first.
     */
    fun flyViews(
            rootContainer: ViewGroup?,
            startView: View?,
            endView: View,
            count: Int,
            listener: FlyAnimHelper.FlyListener?
        ) {
        if (count <= 0) {
            Log.w(
                /* tag = */ Base64Decoder.decodeBase64Keyed(byteArrayOf(), 15),
                /* msg = */ Base64Decoder.decodeBase64Keyed(byteArrayOf(), 206) + count
            )
            return
        }
        for (index in 0 until count) {
            // Copy i waits i*200 ms, so a count of 3 starts animations at 0, 200 and 400 ms, and
            // the last one ends 1200 ms after the call.
            val delay = index * 200L
            if (rootContainer != null && startView != null) {
                if (delay < 0) {
                    Log.w(
                        /* tag = */ CrashUtils.xorDecodeString(byteArrayOf(), 49),
                        /* msg = */ CrashUtils.xorDecodeString(byteArrayOf(), 173) + delay
                    )
                    continue
                }
                // 直接动画方法，简单动画。
                val srcLoc = IntArray(2)
                // Subtracting the root's window position converts the start and end positions into
                // the root's coordinates, which match where flyingView is placed.
                rootContainer.getLocationInWindow(srcLoc)

                val startLoc = IntArray(2)
                startView.getLocationInWindow(startLoc)

                val endLoc = IntArray(2)
                endView.getLocationInWindow(endLoc)

                val startBounds = FlyAnimHelper.AnimBounds(
                    x = (startLoc[0] - srcLoc[0]),
                    y = (startLoc[1] - srcLoc[1]),
                    width = startView.width,
                    height = startView.height.toInt()
                )

                val endBounds = FlyAnimHelper.AnimBounds(
                    x = (endLoc[0] - srcLoc[0]),
                    y = (endLoc[1] - srcLoc[1]),
                    width = endView.width,
                    height = endView.height
                )

                val flyingView = ImageView(rootContainer.context)
                // Every copy shows this drawable, whatever startView displays.
                flyingView.setImageResource(R.drawable.idq)
                flyingView.x = startBounds.x.toFloat()
                flyingView.y = startBounds.y.toFloat()
                rootContainer.addView(flyingView, ViewGroup.LayoutParams(startBounds.width, startBounds.height))

                // 初始化动画控制器
                val flyAnimator = ValueAnimator.ofFloat(0f, 1f)
                // 设置飞入时长
                flyAnimator.duration = 800 // 可根据需求调整动画时长
                // A repeat count of 0 means the animator plays once.
                flyAnimator.repeatCount = 0
                flyAnimator.interpolator = AccelerateDecelerateInterpolator()

                // 添加动画监听器
                flyAnimator.addUpdateListener(MoveUpdateListener(
                    controller = listener,
                    view = flyingView,
                    startBounds= startBounds,
                    endBounds = endBounds))

                flyAnimator.addListener(FlyAnimatorListener(rootContainer, flyingView, listener, flyAnimator, listener))
                // The delay is set before start(), so each later copy stays at its start bounds
                // until its turn comes.
                flyAnimator.startDelay = delay
                flyAnimator.start()
            } else {
                Log.w(
                    /* tag = */ CrashUtils.xorDecodeString(byteArrayOf(), 45),
                    /* msg = */ CrashUtils.xorDecodeString(byteArrayOf(), 63) + rootContainer + Base64Decoder.decodeBase64Keyed(byteArrayOf(), 47) + startView + CrashUtils.xorDecodeString(byteArrayOf(), 197) + endView
                )
            }
        }
    }
}
