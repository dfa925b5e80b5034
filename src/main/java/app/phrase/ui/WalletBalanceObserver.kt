/*
 * Shows each observed Float value in the fragment's header toolbar as the wallet balance.
 */
package app.phrase.ui

import androidx.lifecycle.Observer
import com.mc.cpyr.module_phrase.ui.PhraseFragment

class WalletBalanceObserver<T : Any?>(private val fragment: PhraseFragment) : Observer<T> {
    override fun onChanged(t: T) {
        val walletValue = t as Float
        fragment.binding.headerToolbar.setWalletBalance(walletValue)
    }
}
