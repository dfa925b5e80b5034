/*
 * On each change, casts the value to a CacheRecord and feeds its entries to the second list and
 * its sources to the main list. Each adapter is created and attached on the first emission and
 * reused on later ones. It then removes the fragment's overlay and restarts the ad-loading job.
 */
package app.phrase.ui

import app.ui.databinding.main.MainContentBinding
import app.cache.meta.CacheRecord
import ui.list.items.CardListAdapter
import ui.list.items.ItemListAdapter
import com.mc.cpyr.module_phrase.ui.PhraseFragment
import kotlinx.coroutines.launch
import androidx.lifecycle.Observer as ChangeObserver

class PhraseListObserver<T>(val fragment: PhraseFragment) : ChangeObserver<T> {
    override fun onChanged(o: T) {
        val value = o as CacheRecord
        with(fragment) {
            val queue = itemQueue
            // A later emission replaces the items and calls notifyDataSetChanged, which rebinds
            // every row rather than diffing.
            if (queue == null) {
                itemQueue = ItemListAdapter(value.entries)
                val binding = (binding as MainContentBinding)
                binding.secondRecyclerList.adapter = itemQueue
            } else {
                itemQueue?.items = value.entries
                itemQueue?.notifyDataSetChanged()
            }
        }
        with(fragment) {
            val qqAdapter = adapter
            if (qqAdapter == null) {
                adapter = CardListAdapter(value.sources)
                val binding = (binding as MainContentBinding)
                binding.recyclerList.adapter = adapter
                // The click listener is attached only when the adapter is created, so reused
                // adapters keep it.
                adapter?.listener = ItemClickListener()
            } else {
                adapter?.items = value.sources
                adapter?.notifyDataSetChanged()
            }
        }
        fragment.removeOverlay()
        // Cancelling first stops a still-running load from an earlier emission, so each change
        // leaves one job on the fragment's scope.
        fragment.adJob?.cancel()
        fragment.adJob = fragment.scope.launch {
            BaseAdView(fragment).loadAd()
        }
    }
}
