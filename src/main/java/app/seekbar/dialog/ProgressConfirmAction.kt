/*
 * This click handler applies the seek bar's current progress through applyScaleFrom and then
 * dismisses the controller.
 */
package app.seekbar.dialog

import android.view.View
import kotlin.jvm.internal.Lambda

/**
 * Lambda<Unit>(1) declares an arity of one, matching the single View parameter.
 */
class ProgressConfirmAction(@JvmField val controller: GuideTourFragment) :  Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(view: View) {
        GuideTourFragment.applyScaleFrom(controller, GuideTourFragment.getBinding(controller).volumeSeekBar.progress);controller.dismiss()
    }
}
