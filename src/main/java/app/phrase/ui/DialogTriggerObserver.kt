/*
 * Watches a trigger count and, on every nonzero multiple of four, asks the shared AdLoader to show
 * an ad placement through the fragment's child fragment manager, with an AdStatusAction built
 * around this observer handling the result.
 */
package app.phrase.ui

import androidx.lifecycle.Observer
import app.ad.show.AdLoader
import com.mc.cpyr.module_phrase.ui.PhraseFragment
import app.crash.util.CrashUtils

class DialogTriggerObserver<T : Any?>(val fragment: PhraseFragment) : Observer<T> {
    override fun onChanged(t: T) {
        val triggerCount = t as Int?
        if (triggerCount != null) {
            if (triggerCount == 0) return
        }
        // Only every fourth count triggers the dialog
        val modValue = triggerCount!! % 4
        // For example, a count of 8 gives 0 and the ad is shown, while 6 gives 2 and the observer
        // returns.
        if (modValue != 0) return

        val adLoader = AdLoader.instance
        val placement = CrashUtils.xorDecodeString(byteArrayOf(), 141)
        val fm = fragment.childFragmentManager
        adLoader.showAd(placement, fm, AdStatusAction(this))
    }
}
