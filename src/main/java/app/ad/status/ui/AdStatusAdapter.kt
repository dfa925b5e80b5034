/*
 * Shows NamedRef items as ad cells in a RecyclerView. Each view holder wraps its frame container
 * in a host. Binding an item either starts a load through AdLoader or rebinds the slot the item
 * already has. Load results reach statusConsumer through ForecastSlot, so callers see the status
 * of each load.
 */
package app.ad.status.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.ad.binding.key.NamedRef
import app.ad.listener.AdLoader
import app.adapter.delegate.LayoutItemDelegate
import app.ads.view.group.ViewGroupHost
import app.ads.view.group.ViewHostFactory
import androidx.lifecycle.LifecycleOwner as BaseLoadingBinding
import app.crash.util.CrashUtils
import app.data.resource.ResultCallback
import app.loadmore.NativeAdViewHolder
import com.vellafen.api.biz.ad.entity.ad.AdStatus
import net.ksandroidtyb.fgfctsspeed.cmx.R

class AdStatusAdapter(
    val presenter: BaseLoadingBinding,
    val statusConsumer: ResultCallback<AdStatus>
) : LayoutItemDelegate<NamedRef, RecyclerView.ViewHolder>() {


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: NamedRef) {
        holder as AdStatusViewHolder
        item as NamedRef

        // 广告操作
        val slot = item.slot
        // 加载广告
        if (slot == null) {
            // On the first bind of this item the returned slot is stored on the item, so any later
            // bind, including one after the view is recycled, takes the rebind branch instead of
            // loading again. A missing renderer falls back to a new NativeAdViewHolder.
            item.slot = (AdLoader.getInstance()).loadAd(
                item.name,
                holder.binder,
                presenter,
                item.value ?: NativeAdViewHolder(),
                callback = ForecastSlot<Any>(this),
            )
        } else { // 绑定广告
            // Rebinding passes the current holder's host, because a recycled item may be shown in
            // a different view than the one it was loaded into.
            slot.onChange(holder.binder, null, item.value ?: NativeAdViewHolder())
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): RecyclerView.ViewHolder {
        val v = inflater.inflate(R.layout.okv, group, false)
        return AdStatusViewHolder(v)
    }

    class AdStatusViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {

        val container: FrameLayout

        /**
         * 广告卡槽
         */
        val binder: ViewGroupHost

        init {
            // 广告卡槽
            val slot = view.findViewById<View>(R.id.c35)
            container = slot as FrameLayout
            // 卡槽包装器
            binder = ViewHostFactory.createHost(container)
        }
    }

    companion object {
        init {
            CrashUtils.xorDecodeString(byteArrayOf(), 90)
        }
    }
}
