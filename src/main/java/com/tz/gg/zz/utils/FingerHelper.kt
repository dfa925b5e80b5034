/*
 * Places a Lottie "finger" animation over a target view inside a container. The helper holds the
 * asset folder, animation file and repeat flag. It registers itself on the owner's lifecycle and
 * keeps the last animation view it created, so that view can be cancelled later.
 */
package com.tz.gg.zz.utils

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

class FingerHelper(var imageFolder: String, var animationFile: String, var repeat: Boolean, val lifecycleOwner: LifecycleOwner): DefaultLifecycleObserver {
    var animationView: LottieAnimationView? = null

    init {
        // Registering in init ties each helper to its owner's lifecycle from the moment it is
        // built.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun clearAnim() {
        animationView?.let {
            it.cancelAnimation()
        }
    }

    companion object {
        fun showFinger(helper: FingerHelper, container: ViewGroup, view: View, offsetX: Int = 0, offsetY: Int = 0, size: Float = 60f): View {

            val containerLocation = IntArray(2)
            val viewLocation = IntArray(2)
            container.getLocationInWindow(containerLocation)
            view.getLocationInWindow(viewLocation)

            val fingerView = LottieAnimationView(container.context).also {
                it.setImageAssetsFolder(helper.imageFolder)
                it.setAnimation(helper.animationFile)
                // When repeat is false, the animation keeps Lottie's default repeat count and
                // plays once.
                if (helper.repeat) it.repeatCount = LottieDrawable.INFINITE
                it.playAnimation()
                // Each call overwrites the stored view, so earlier fingers are no longer
                // referenced here.
                helper.animationView = it
            }

            // Converts dp to px with rounding: size 60 at density 2.0 gives 120.5, which becomes
            // 120.
            val fingerWidth = (size * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
            val fingerHeight = (size * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

            // Starts at the horizontal centre of the view and is centred vertically on it.
            fingerView.x =
                (viewLocation[0] - containerLocation[0]).toFloat() + view.width / 2 + offsetX
            // The integer halving truncates: a view 80 px tall with a 120 px finger gives -20.
            fingerView.y =
                (viewLocation[1] - containerLocation[1]).toFloat() + (view.height - fingerHeight) / 2 + offsetY

            container.addView(
                fingerView, ViewGroup.LayoutParams(fingerWidth, fingerHeight)
            )

            return fingerView
        }
    }

    /**
     * The height argument feeds size, which sets both the width and the height.
     */
    fun showFinger(container: ViewGroup, view: View, height: Float = 60f): View =
        showFinger(this, container, view, size = height)

    fun removeFromParent(view: View?) {
        // Does nothing when the view is null, detached, or has a parent that isn't a ViewGroup.
        if (view != null) {
            val parent = view.parent
            if (parent != null) {
                if (parent is ViewGroup) {
                    parent.removeView(view)
                }
            }
        }
    }
}
