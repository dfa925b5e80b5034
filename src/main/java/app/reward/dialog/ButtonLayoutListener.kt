/*
 * One-shot layout listener that adds a Lottie view from the fragment's lottieParams to the
 * countdown root layout, anchored to its button.
 */
package app.reward.dialog

import android.view.View
import app.ui.binding.generated.CountdownBinding
import lib.common.ui.util.dpToPx
import app.lottie.flyanim.addLottieView

class ButtonLayoutListener(
    private val fragment: RewardDialogFragment
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Unregisters first so the view is added only once.
        view.removeOnLayoutChangeListener(this)
        val actionButton = (fragment.binding as CountdownBinding).button

        val verticalOffset1 = dpToPx(fragment.requireActivity(), 40)
        // Half the button width minus the 40 value: e.g. width 300 and a dpToPx result of 80 gives
        // 70.
        val horizontalOffset = (actionButton.getWidth() / 2) - verticalOffset1
        val verticalOffset = dpToPx(fragment.requireActivity(), 10)
        fragment.lottieParams.addLottieView(
            (fragment.binding as CountdownBinding).rootLayout,
            (fragment.binding as CountdownBinding).button,
            horizontalOffset,
            verticalOffset
        )
    }
}
