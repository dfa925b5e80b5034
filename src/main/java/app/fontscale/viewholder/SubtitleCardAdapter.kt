/*
 * Header row that shows a payload's name, subtitle and title in three text views from an inflated
 * layout. On each bind, the holder sets the texts and then, if the payload carries a cache, gives
 * it a ViewGroupState. That state holds the adapter's title, the root view and the three text
 * views.
 */
package app.fontscale.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.mvvm.binding.BindingAdapter
import app.model.parcel.ParcelPayload
import app.model.parcel.ViewGroupState
import app.ui.binding2.SubtitleCardBinding
import net.ksandroidtyb.fgfctsspeed.cmx.R

/** 头部标题、副标题  */
class SubtitleCardAdapter(val title: String) : BindingAdapter<ParcelPayload>() {

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup
    ): RecyclerView.ViewHolder {
        return SubtitleCardHolder(layoutInflater.inflate(R.layout.iu9, viewGroup, false))
    }

    inner class SubtitleCardHolder(view: View) : BindingAdapter.BindingViewHolder<Any, SubtitleCardBinding>(view) {
        /**
         * Built at most once per holder, on the first bind whose payload has a cache. Later binds
         * hand over the same instance.
         */
        val dataLazy = lazy {
            ViewGroupState(title, view.rootView,
                arrayListOf<View>(
                    (binding as SubtitleCardBinding).nameView,
                    (binding as SubtitleCardBinding).subtitleView,
                    (binding as SubtitleCardBinding).titleView),
                ArrayList())
        }

        override fun bindData(result: Any) {
            val data = result as ParcelPayload
            (binding as SubtitleCardBinding).nameView.text = data.name
            (binding as SubtitleCardBinding).subtitleView.text = data.subtitle
            (binding as SubtitleCardBinding).titleView.text = data.title

            // When cache is null, the lazy value is neither read nor created.
            data.cache?.accept(dataLazy.value)
        }
    }
}
