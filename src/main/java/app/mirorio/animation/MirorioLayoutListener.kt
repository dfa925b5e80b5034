package app.mirorio.animation

import android.view.View
import com.mc.cpyr.module_mirorio.view.fragment.MirorioFragment
import app.ui.databinding.settings.SettingsToolbarBinding
import base.ui.util.display.DensityUtil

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
        v.removeOnLayoutChangeListener(this)
        val scratchButton =
            (fragment.binding as SettingsToolbarBinding).switchItem.scratchButton
        val xOffset = scratchButton.width / 2 - DensityUtil.dpToPx(fragment.requireActivity(), 40)
        val yOffset = DensityUtil.dpToPx(fragment.requireActivity(), 10)
        fragment.lazyConfig.value.addLottieView(
            (fragment.binding as SettingsToolbarBinding).switchItem.cardLayout,
            (fragment.binding as SettingsToolbarBinding).switchItem.scratchButton,
            xOffset,
            yOffset
        )
    }
}
