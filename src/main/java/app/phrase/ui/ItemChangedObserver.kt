/*
 * Reacts to a Notice by reading its code as an item index and telling the fragment's itemQueue
 * that the item at that index changed.
 */
package app.phrase.ui

import androidx.lifecycle.Observer
import app.cache.meta.Notice
import com.mc.cpyr.module_phrase.ui.PhraseFragment

class ItemChangedObserver<T : Any?>(private val fragment: PhraseFragment) : Observer<T> {
    override fun onChanged(t: T) {
        val noticePair = t as Notice
        val code = noticePair.code
        // Nothing is refreshed when the notice has no code or the fragment has no itemQueue.
        if (code != null) {
            val changedIndex = code.toInt()
            fragment.itemQueue?.notifyItemChanged(changedIndex)
        }
    }
}
