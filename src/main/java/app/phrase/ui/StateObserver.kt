/*
 * Maps an observed integer state to a fly animation that ends at the header toolbar's wallet view.
 * State 1 starts the animation from the fragment's current item view, and state 2 starts it from
 * the icon image. A null or any other value does nothing. Both animations run inside the content
 * layout with the same count argument of 5 and a null final argument.
 */
package app.phrase.ui

import androidx.lifecycle.Observer
import app.lottie.flyanim.FlyAnimator
import com.mc.cpyr.module_phrase.ui.PhraseFragment

class StateObserver<T : Any?>(private val fragment: PhraseFragment) : Observer<T> {
    override fun onChanged(t: T) {
        val stateValue = t as Int?
        fragment.apply {
            if (stateValue != null && stateValue == 1) {
                // The current view can be null, as the check in refreshDelayedItem shows, and it
                // is passed to flyViews as is.
                val targetView = findCurrentView()
                FlyAnimator.flyViews(
                    binding.contentLayout, targetView, binding.headerToolbar.walletView, 5, null
                )
                return@apply
            } else if (stateValue != null) {
                if (stateValue == 2) {
                    FlyAnimator.flyViews(
                        binding.contentLayout,
                        binding.iconImage,
                        binding.headerToolbar.walletView,
                        5,
                        null
                    )
                    return@apply
                } else return@apply
            } else return@apply
        }
    }
}
