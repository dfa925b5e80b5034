/*
 * A MultiTypeAdapter whose item list is held by an AsyncListDiffer. Lists given to submitList or
 * the items setter are diffed in the background with the given item callback, and the changes are
 * then dispatched to this adapter. Item count and items both read the differ's current list.
 */
package app.weather.base.core.ui.adapter

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import com.drakeet.multitype.MultiTypeAdapter
import com.drakeet.multitype.MutableTypes
import com.drakeet.multitype.Types

class ItemListAdapter(
    entityRepo: Int = 0,
    itemTypes: Types = MutableTypes(entityRepo),
    itemDiffCallback: DiffUtil.ItemCallback<Any> = ItemDiffCallback()
) : MultiTypeAdapter(emptyList(), entityRepo, itemTypes) {

    @JvmField
    val listListener: AsyncListDiffer.ListListener<Any> = AdapterUpdateCallback(this)

    @JvmField
    var asyncDiffer: AsyncListDiffer<Any>? = AsyncListDiffer(
        AdapterListUpdateCallback(this),
        AsyncDifferConfig.Builder(itemDiffCallback).build()
    )

    init {
        asyncDiffer!!.addListListener(listListener)
        // This resubmits the differ's current list, which at this point is still its initial empty
        // list.
        submitList(items)
    }

    override fun getItemCount(): Int = asyncDiffer!!.currentList.size

    override var items: List<Any>
        get() = asyncDiffer?.currentList ?: emptyList()
        set(value) {
            asyncDiffer!!.submitList(value)
        }

    fun submitList(list: List<Any>) {
        asyncDiffer!!.submitList(list)
    }

}
