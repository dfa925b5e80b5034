/*
 * On a repeat animation event, sets the wallet view's gold to an amount parsed from the event's
 * name.
 */
package app.lottery.ui.handler

import androidx.lifecycle.Observer
import app.animation.transition.AnimationEvent
import app.module.main.screen.binding.ScreenBinding
import ext.text.number.convert.NumberUtils

class WalletGoldObserver<T>(
    val holder: BindingHolder
) : Observer<T> {

    override fun onChanged(t: T) {
        val event = t as AnimationEvent
        if (event.isRepeat()) {
            val walletView = (holder.fragment.binding as ScreenBinding).walletView
            // A null name, or a null parse result, falls back to 0.0f.
            val amount = event.name?.let { NumberUtils.parseFloatOrNull(it) } ?: 0.0f
            walletView.setUserGold(amount)
        }
    }
}
