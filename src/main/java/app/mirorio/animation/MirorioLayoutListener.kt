/*
 * Runs once, on the first layout change of the view it is registered on. It then unregisters
 * itself and attaches a Lottie view over the toolbar switch item's clear button. The offset comes
 * from the button's measured width and two dpToPx values.
 */
package app.mirorio.animation

import android.view.View
import com.mc.cpyr.module_mirorio.view.fragment.MirorioFragment
import app.ui.databinding.settings.SettingsToolbarBinding
import lib.common.ui.util.dpToPx
import app.lottie.flyanim.addLottieView

class MirorioLayoutListener(
    @JvmField val fragment: MirorioFragment
) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing the listener first keeps it to one run; otherwise every later relayout would
        // add another Lottie view.
        v.removeOnLayoutChangeListener(this)
        val scratchButton =
            (fragment.binding as SettingsToolbarBinding).switchItem.btnClear
        // If dpToPx gives 80 for 40, a 200-wide button yields 100 - 80 = 20; a button narrower
        // than twice that value yields a negative offset.
        val xOffset = scratchButton.width / 2 - dpToPx(fragment.requireActivity(), 40)
        val yOffset = dpToPx(fragment.requireActivity(), 10)
        fragment.lazyConfig.value.addLottieView(
            (fragment.binding as SettingsToolbarBinding).switchItem.root,
            (fragment.binding as SettingsToolbarBinding).switchItem.btnClear,
            xOffset,
            yOffset
        )
    }
}
