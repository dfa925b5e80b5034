/*
 * Places an ad container row in a list, with one ad binder kept per list item across rebinds.
 * onCreateViewHolder builds a full-width frame in code rather than inflating a layout, and each
 * holder wraps that frame in a ViewGroupHost once. onBindViewHolder asks AdLoader for an ad only
 * on the first bind of an item and stores the returned binder on that item. Later binds hand the
 * same binder the current holder's host, key and parent.
 */
package app.fontscale.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.ad.listener.AdLoader
import app.ad.model.AdResult
import app.ad.model.slot.AdRequest
import app.adapter.delegate.LayoutItemDelegate
import app.ads.view.group.ViewGroupHost
import app.ads.view.group.ViewHostFactory
import app.base.loading.BaseLoadingBinding
import app.crypto.decode.Base64Decoder
import app.data.resource.ResultCallback
import app.multitype.model.ItemPair
import net.ksandroidtyb.fgfctsspeed.cmx.R

class CardItemDelegate(
    val binder: BaseLoadingBinding,
    val presenterProvider: ResultCallback<AdResult<AdRequest>>
) : LayoutItemDelegate<ItemPair, RecyclerView.ViewHolder>() {

    companion object {
        init {
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 130)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, container: ViewGroup): RecyclerView.ViewHolder =
        CardFrameHolder(FrameLayout(container.context).apply {
            id = R.id.crr
            // The width fills the list and the height wraps, so the row's height follows whatever
            // content is placed in the frame.
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        })

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, data: ItemPair) {
        // The cast holds only for holders made by onCreateViewHolder above; any other holder type
        // throws ClassCastException.
        val holder = viewHolder as CardFrameHolder
        val pair = data as ItemPair
        val currentBinder = pair.binder
        // The binder lives on the item, not the holder, so a recycled holder showing an
        // already-seen item triggers no new request.
        if (currentBinder == null) {
            // First bind: request the ad and remember its binder on the item
            pair.binder = AdLoader.getInstance().requestAd(
                AdRequest(pair.name, binder, pair.key).apply {
                    parent = pair.parent
                },
                holder.bindingHelper,
                presenterProvider
            )
        } else {
            // Points the existing binder at this holder's host, because the item may now be shown
            // by a different recycled holder.
            currentBinder.update(holder.bindingHelper, pair.key, pair.parent)
        }
    }

    class CardFrameHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val frame: FrameLayout = itemView as FrameLayout
        /**
         * Created once per holder and reused on every bind of that holder.
         */
        val bindingHelper: ViewGroupHost = ViewHostFactory.createHost(frame)
    }
}
