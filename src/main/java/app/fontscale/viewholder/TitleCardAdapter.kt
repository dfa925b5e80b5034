/*
 * Header row that shows a payload's name and title and loads an icon from its first tag. On each
 * bind, the holder sets the texts, picks the image address, starts the load, and then, if the
 * payload has a cache, gives it a ViewGroupState. That state holds the adapter's title, the root
 * view, the name, icon and title views, and an empty list.
 */
package app.fontscale.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ads.image.ImageLoaderWrapper
import app.base.mvvm.binding.BindingAdapter
import app.model.parcel.ParcelPayload
import app.model.parcel.ViewGroupState
import app.ui.binding2.TitleCardBinding
import net.ksandroidtyb.fgfctsspeed.cmx.R

/** 头部标题 */
class TitleCardAdapter(val title: String) : BindingAdapter<ParcelPayload>() {

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup
    ): RecyclerView.ViewHolder {
        return TitleCardHolder(layoutInflater.inflate(R.layout.k8k, viewGroup, false))
    }

    inner class TitleCardHolder(view: View) : BindingAdapter.BindingViewHolder<Any, TitleCardBinding>(view) {
        /**
         * Created once per holder, the first time a bound payload carries a cache, and reused
         * after that.
         */
        val dataLazy = lazy {
            ViewGroupState(title, view.rootView,
                arrayListOf<View>(
                    (binding as TitleCardBinding).nameView,
                    (binding as TitleCardBinding).iconView,
                    (binding as TitleCardBinding).titleView),
                ArrayList())
        }
        override fun bindData(result: Any) {
            val data = result as ParcelPayload
            (binding as TitleCardBinding).nameView.text = data.name
            (binding as TitleCardBinding).titleView.text = data.title

            // Stays empty when tags is null or has no entries. For tags ["a", "b"], url becomes
            // "a".
            var url = ""
            if (!data.tags.isNullOrEmpty()) {
                url = data.tags!![0]
            }
            // The load is started on every bind, including binds where url stayed empty.
            ImageLoaderWrapper.getInstance().loadWithDefaults((binding as TitleCardBinding).iconView, url)

            // Skipped when cache is null, which also leaves the lazy state uncreated.
            data.cache?.accept(dataLazy.value)
        }
    }
}
