/*
 * Hosts the phrase puzzle page. It inflates the layout and gives both grids four columns. It then
 * hands the view model's phrases, categories, selected items, play mode and click count, and the
 * shared reward progress, to observer objects that each receive this fragment. A card tap goes
 * through ItemClickListener. The listener fills the current record's urgent entry with the card's
 * label, publishes that entry, and starts the reward claim in a coroutine. While viewModel.isDirty
 * is set, any further taps are ignored.
 */
package com.mc.cpyr.module_phrase.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.bank.ui.RewardProgress
import app.cache.meta.Marker
import app.lottie.flyanim.LottieParams
import app.phrase.ui.CountHighlightObserver
import app.phrase.ui.DialogTriggerObserver
import app.phrase.ui.ItemChangedObserver
import app.phrase.ui.PhraseListObserver
import app.phrase.ui.PhraseToolbarListener
import app.phrase.ui.PhraseViewModel
import app.phrase.ui.PhraseViewModelFactory
import app.phrase.ui.StateObserver
import app.phrase.ui.WalletBalanceObserver
import app.phrase.ui.claimReward
import app.ui.databinding.main.MainContentBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.ksandroidtyb.fgfctsspeed.cmx.R
import support.binding.BindingInflater
import ui.list.items.CardListAdapter
import ui.list.items.ItemListAdapter

/** The phrase puzzle page: a 4x4 word grid with one hidden cell, and the cards that may fill it. */
class PhraseFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MainContentBinding

    /**
     * Created on first use and scoped to this fragment through ViewModelProvider(this), so it
     * lives in the fragment's ViewModelStore rather than the activity's.
     */
    val viewModel: PhraseViewModel by lazy {
        ViewModelProvider(this, PhraseViewModelFactory()).get(PhraseViewModel::class.java)
    }

    /** The hint animation shown over the right card. */
    val stateLazy = lazy { LottieParams() }
    /**
     * removeOverlay takes this view out of rootLayout and clears it; null means no overlay is
     * attached.
     */
    var overlayView: View? = null

    /** The cards to choose from, and the word grid. */
    var adapter: CardListAdapter? = null
    var itemQueue: ItemListAdapter? = null

    var adJob: Job? = null
    var remainingTries = 0

    /**
     * This is the fragment's lifecycleScope, not the view's, so coroutines launched here keep
     * running after the view is destroyed, until the fragment itself is destroyed.
     */
    val scope: CoroutineScope
        get() = lifecycleScope

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BindingInflater.inflate(inflater, R.layout.main_content, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Four columns in each list make the 4x4 layout; with 16 items, positions 0 to 15 fill
        // four rows.
        binding.recyclerList.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.secondRecyclerList.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.headerToolbar.toolbarListener = PhraseToolbarListener(this)
        // Observers are bound to the view lifecycle, so they stop with the view, and a recreated
        // view does not stack a second set on top of the first.
        val owner = viewLifecycleOwner
        viewModel.phrases.observe(owner, PhraseListObserver(this))
        viewModel.categories.observe(owner, CountHighlightObserver(this))
        viewModel.selectedItems.observe(owner, ItemChangedObserver(this))
        viewModel.playMode.observe(owner, StateObserver(this))
        viewModel.clickCount.observe(owner, DialogTriggerObserver(this))
        // RewardProgress is a process-wide instance, so its balance can change from outside this
        // page and still reach the observer.
        RewardProgress.getInstance().getProgressHolder().observe(owner, WalletBalanceObserver(this))
    }

    /** The view of the card that holds the right word, once it is laid out. */
    fun findCurrentView(): View? {
        // With no item, or with the item's level not laid out in recyclerList, the result is null.
        val item = viewModel.findItem() ?: return null
        return binding.recyclerList.layoutManager?.findViewByPosition(item.level)
    }

    fun removeOverlay() {
        // Calling this with no overlay does nothing.
        overlayView?.let { binding.rootLayout.removeView(it) }
        overlayView = null
    }

    /** A card was picked: it fills the hidden cell and is sent for checking and the reward. */
    inner class ItemClickListener : CardListAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, position: Int, item: Marker?) {
            val record = viewModel.phrases.value
            // Taps are dropped when the card is null, no record has loaded yet, or a pick is
            // already in progress.
            if (item == null || record == null || viewModel.isDirty) return
            // The hidden cell is the first entry flagged urgent; if there is none, the method
            // returns before isDirty is set, so later taps still work.
            val hidden = record.entries.firstOrNull { it.urgent } ?: return
            // The flag is set before the coroutine starts, so a second tap arriving during the
            // claim is ignored.
            viewModel.isDirty = true
            hidden.detail = item.label
            // setValue runs on the main thread, where click callbacks arrive, and
            // ItemChangedObserver hears of the change at once.
            viewModel.selectedItems.value = hidden
            // requireActivity is evaluated when the coroutine runs and throws if the fragment is
            // no longer attached by then.
            scope.launch { viewModel.claimReward(hidden, item, requireActivity()) }
        }
    }
}
