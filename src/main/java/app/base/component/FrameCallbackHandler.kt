/*
 * Choreographer frame callback that reports each frame it runs for to the fragment's frame
 * listener, passing the fragment itself.
 */
package app.base.component

import android.view.Choreographer

class FrameCallbackHandler(mViewModel : BaseBindingFragment<*>) : Choreographer.FrameCallback {

    val owner = mViewModel;

    override fun doFrame(frameTimeNanos: Long) {
        owner.frameListener().onFrame(owner);
    }
}
