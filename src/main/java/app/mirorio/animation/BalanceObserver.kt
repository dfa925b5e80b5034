/*
 * LiveData observer that casts each value to AnimationEvent and, only when isRepeat() holds,
 * updates the toolbar wallet balance from the event's name.
 */
package app.mirorio.animation

import androidx.lifecycle.Observer
import app.animation.transition.AnimationEvent
import com.mc.cpyr.module_mirorio.view.fragment.MirorioFragment.Owner

class BalanceObserver<T>(
    val owner: Owner
): Observer<T> {
    override fun onChanged(t: T) = (t as AnimationEvent).run {
        // A null or non-numeric name sets the balance to 0.
        if (isRepeat()) {
            (owner.`this$0`.binding.toolbar).setWalletBalance(name?.toFloatOrNull() ?: 0f)
        }
    }

}
