/*
 * Forwards long presses on the located-city header row to the owning binder's listener, but only
 * while the holder still has an adapter position.
 */
package app.weather.city.viewbinder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CityHeaderLongClickListener(val holder: CityHeaderViewBinder.CityHeaderViewHolder) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        //如果被删除,索引是-1
        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
            // 执行长按事件
            if (holder.outer.onItemLongClickListener != null) {
                val position = holder.layoutPosition
                val entity: CityHeaderBean = holder.outer.adapter.items.get(position) as CityHeaderBean
                holder.outer.onItemLongClickListener!!.onItemLongClick(v!!, position, entity)
            }
        }
        // Always consumes the long press, even when no listener is set, so no click follows it.
        return true
    }

}
