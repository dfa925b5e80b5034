package app.weather.base.core.ui.adapter

import android.content.Context
import android.view.LayoutInflater

import androidx.recyclerview.widget.RecyclerView

abstract class ContextListAdapter<VH : RecyclerView.ViewHolder, T>(@JvmField var context: Context, @JvmField var items: List<T>?) :
    RecyclerView.Adapter<VH>() {

    /**
     * Built once from the initial context; reassigning context later leaves this inflater
     * unchanged.
     */
    @JvmField
    var inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Get the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    override fun getItemCount() = items?.size ?: 0

    fun getContext(): Context = context

    /**
     * Get the data item associated with the specified position in the data set.
     *
     * @param position Position of the item whose data we want within the adapter's
     * data set.
     * @return The data at the specified position.
     */
    fun getItem(position: Int): T? {
        // A null list or an out-of-range position gives null instead of throwing, e.g. position 3
        // of a 3-item list.
        if (items == null || position < 0 || position >= items!!.size) {
            return null
        }
        return items!![position]
    }
}
