/*
 * Makes the fragment its binding's lifecycle owner when a frame fires.
 */
package app.base2

import android.view.Choreographer

internal class FrameTicker(
    private val fragment: BindingFragment<*>
) : Choreographer.FrameCallback {

    override fun doFrame(frameTimeNanos: Long) {
        fragment.binding.lifecycleOwner = fragment
    }

}
