/*
 * Frame callback that, when run, makes its fragment the lifecycle owner of that fragment's
 * binding, if one exists.
 */
package app.ui.binding.dialog

import android.view.Choreographer

class PendingBindingsFrameCallback(
    val fragment: BaseBindingDialogFragment<*>
) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        if (fragment.binding != null) {
            fragment.binding?.lifecycleOwner = fragment
        }
    }
}
