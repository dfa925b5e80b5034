package app.ui.pager

import android.widget.FrameLayout
import androidx.lifecycle.Observer
import ads.sdk.core.loader.AdLoader
import app.ads.view.group.ViewHostFactory
import app.boot.tasks.LogRegistry
import app.binding.layout.RecyclerRefreshBinding
import app.ui.detail.binding.DetailIds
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
        if (result.isSuccess()) {
            adapter.submitList(result.value)
            binding.setRefreshing(false)
            val log = LogRegistry.getDefaultLog()
            // XOR-chained string decoding
            val bs = byteArrayOf()
            for (i in 14 downTo 1) {
                bs[i] = (bs[i].toInt() xor bs[i - 1].toInt()).toByte()
            }
            bs[0] = (120 xor bs[0].toInt()).toByte()
            log.info(String(bs, Charsets.UTF_8))
            return
        }
        if (result.isLoading()) {
            if (adapter.itemCount == 0) {
                binding.setRefreshing(true)
            }
            return
        }
        if (result.isError()) {
            binding.setRefreshing(false)
            if (adapter.itemCount == 0) {
                binding.configureViews()
                binding.addView(binding.errorView.view)
                binding.errorView.view.findViewById<FrameLayout?>(R.id.sg4).let {
                    if (it != null) {
                        it.removeAllViews()
                        val loader = AdLoader.getInstance()
                        // XOR-chained string decoding
                        val bs = byteArrayOf()
                        for (i in 11 downTo 1) {
                            bs[i] = (bs[i].toInt() xor bs[i - 1].toInt()).toByte()
                        }
                        bs[0] = (50 xor bs[0].toInt()).toByte()
                        val key = String(bs, Charsets.UTF_8)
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
            val bs = byteArrayOf()
            for (i in 23 downTo 1) {
                bs[i] = (bs[i].toInt() xor bs[i - 1].toInt()).toByte()
            }
            bs[0] = (200 xor bs[0].toInt()).toByte()
            log.info(String(bs, Charsets.UTF_8))
            return
        }
    }
}
