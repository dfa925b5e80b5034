/*
 * LiveData observer that turns a Result2 load state into adapter and refresh-spinner updates on a
 * ListFragment. Success submits the items and stops the spinner. Loading shows the spinner only
 * for an empty list. Error stops the spinner and, when nothing is listed, attaches the error view
 * and loads an ad into its R.id.sg4 container. Any other state is ignored.
 */
package app.ui.pager

import app.crash.util.CrashUtils

import android.widget.FrameLayout
import androidx.lifecycle.Observer
import app.ad.listener.AdLoader
import app.ads.view.group.ViewHostFactory
import app.boot.tasks.LogRegistry
import app.binding.layout.RecyclerRefreshBinding
import app.feed.adapter.DetailIds
import app.ui.detail.binding.PrimaryDetailView
import app.ui.detail.binding.SecondaryDetailView
import app.weather.base.core.ui.adapter.ItemListAdapter
import app.image.loader.result.Result2
import net.ksandroidtyb.fgfctsspeed.cmx.R

internal class LoadStateObserver<T>(
    private val fragment: ListFragment,
    private val adapter: ItemListAdapter,
) : Observer<T> {
    override fun onChanged(value: T) {
        val result = value as Result2<List<T>>
        val binding = (fragment.binding as RecyclerRefreshBinding).refreshLayout
        if (result.isSuccess) {
            // A null success value is submitted as an empty list, which clears the shown items.
            adapter.submitList((result.value ?: emptyList<Any>()) as List<Any>)
            binding.setRefreshing(false)
            val log = LogRegistry.getDefaultLog()
            // XOR-chained string decoding
            val bs = CrashUtils.xorDecodeString(byteArrayOf(), 120)
            log.info(bs)
            return
        }
        if (result.isLoading) {
            // With items already listed, a reload runs without the spinner, so the spinner appears
            // only for an empty list.
            if (adapter.itemCount == 0) {
                binding.setRefreshing(true)
            }
            return
        }
        if (result.isError) {
            binding.setRefreshing(false)
            // The error view appears only when nothing is listed; with existing items the error
            // just stops the spinner and is logged.
            if (adapter.itemCount == 0) {
                binding.configureViews()
                binding.addView(binding.errorView.view)
                binding.errorView.view.findViewById<FrameLayout?>(R.id.sg4).let {
                    if (it != null) {
                        // The container is emptied first, so repeated errors do not stack several
                        // ad views.
                        it.removeAllViews()
                        val loader = AdLoader.getInstance()
                        // XOR-chained string decoding
                        val bs = CrashUtils.xorDecodeString(byteArrayOf(), 50)
                        val key = bs
                        loader.loadAd(key, ViewHostFactory.createHost(it), fragment.viewLifecycleOwner,
                            when(DetailIds.VALUES[(Math.random()*DetailIds.VALUES.size).toInt()]) {
                                3 -> SecondaryDetailView()
                                else -> PrimaryDetailView()
                            },
                            callback = AdCallback,
                        )
                    }
                }

            }
            val log = LogRegistry.getDefaultLog()
            // XOR-chained string decoding
            val bs = CrashUtils.xorDecodeString(byteArrayOf(), 200)
            log.info(bs)
            return
        }
    }
}
