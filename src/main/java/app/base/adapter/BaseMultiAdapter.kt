package app.base.adapter

import android.util.SparseIntArray
import app.embed.provider.IntProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** List adapter whose items name their view type; each type is inflated from the layout added for it. */
abstract class BaseMultiAdapter<T : IntProvider, VH : BaseViewHolder> : BaseQuickAdapter<T, VH>(0) {
    private val layouts = SparseIntArray()

    fun addItemType(type: Int, layoutResId: Int) {
        layouts.put(type, layoutResId)
    }

    override fun getItemViewType(position: Int): Int = data[position].value

    override fun getLayoutIdForType(viewType: Int): Int = layouts.get(viewType)
}
