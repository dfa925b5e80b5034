/*
 * Handles a loaded Lottie composition by logging an event, clearing Lottie's composition cache,
 * and showing the composition on the check-animation view inside the fragment's toolbar switch
 * item. The fragment's viewModel is checked for null before any view is touched. A random draw may
 * then set that view's image assets folder. Only after that does the view get the composition and
 * start playing. Every view access casts fragment.binding to SettingsToolbarBinding, so a binding
 * of any other type throws ClassCastException.
 */
package app.mirorio.animation

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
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
        // requireContext throws IllegalStateException if the fragment is not attached, which stops
        // the handler before the cache is cleared.
        val context = fragment.requireContext()
        // Clear the factory's task cache and the cached compositions, and delete the network cache's folder
        LottieCompositionFactory.clearCache(context)
        // Throws NullPointerException when viewModel is null, so the animation is neither changed
        // nor played in that case.
        Objects.requireNonNull(fragment.viewModel)
        // The range 0..5 is inclusive and gives six outcomes; a draw of 5 matches no branch and
        // leaves the assets folder as it was.
        when ((0..5).random(Random)) {
            // Each branch runs before setComposition below, so the chosen folder is already set
            // when the composition is applied.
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
