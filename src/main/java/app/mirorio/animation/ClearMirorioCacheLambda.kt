package app.mirorio.animation

import com.airbnb.lottie.LottieComposition
import com.mc.cpyr.module_mirorio.view.fragment.MirorioFragment
import app.crypto.decode.Base64Decoder
import app.debug.cache.EventBus
import app.ui.databinding.settings.SettingsToolbarBinding
import util.strings.StringDecoder
import java.util.Objects
import kotlin.random.Random

class ClearMirorioCacheLambda(
    @JvmField val fragment: MirorioFragment
) :
    (LottieComposition) -> Unit {
    override fun invoke(composition: LottieComposition) {
        EventBus.instance.logEvent(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 179))
        val context = fragment.requireContext()
        // Clear cached compositions and delete the cache directory
        o00O0oOo.o00O0oOo.OOO0.oO0OOOo.OOO0_4.clear()
        o00O0oOo.o00O0oOo.OOO0.oooo0O00.o0ooo000.oO0OOOo0.OOO0.oo0O0o0O(-1)
        val dir = o00O0oOo.o00O0oOo.OOO0.oo0O0o0O.oO0OOOo0(context).oO0OOOo0()
        if (dir.exists()) {
            val files = dir.listFiles()
            if (files != null && files.size > 0) {
                for (file in dir.listFiles()!!) {
                    file.delete()
                }
            }
            dir.delete()
        }
        Objects.requireNonNull(fragment.viewModel)
        when ((0..5).random(Random)) {
            0 -> (fragment.binding as SettingsToolbarBinding).switchItem.ivCheckAnim.setImageAssetsFolder(
                StringDecoder.xorDecodeString(byteArrayOf(), 4)
            )
            1 -> (fragment.binding as SettingsToolbarBinding).switchItem.ivCheckAnim.setImageAssetsFolder(
                Base64Decoder.decodeBase64Keyed(byteArrayOf(), 142)
            )
            2 -> (fragment.binding as SettingsToolbarBinding).switchItem.ivCheckAnim.setImageAssetsFolder(
                StringDecoder.xorDecodeString(byteArrayOf(), 78)
            )
            3 -> (fragment.binding as SettingsToolbarBinding).switchItem.ivCheckAnim.setImageAssetsFolder(
                StringDecoder.xorDecodeString(byteArrayOf(), 75)
            )
            4 -> (fragment.binding as SettingsToolbarBinding).switchItem.ivCheckAnim.setImageAssetsFolder(
                StringDecoder.xorDecodeString(byteArrayOf(), 233)
            )
        }
        (fragment.binding as SettingsToolbarBinding).switchItem.ivCheckAnim.setComposition(composition)
        (fragment.binding as SettingsToolbarBinding).switchItem.ivCheckAnim.playAnimation()
    }
}
