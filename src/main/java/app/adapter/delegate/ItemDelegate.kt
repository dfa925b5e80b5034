package app.adapter.delegate

import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter

/** Item delegate of a [DelegateAdapter]: multitype's delegate plus the position lookup the callers use. */
abstract class ItemDelegate<T, VH : RecyclerView.ViewHolder> : ItemViewDelegate<T, VH>() {

    /** The holder's position in its adapter, or RecyclerView.NO_POSITION (-1). */
    fun getPosition(holder: RecyclerView.ViewHolder): Int = holder.bindingAdapterPosition

    /** The adapter this delegate serves, as multitype's own register sets it (multitype keeps the field internal). */
    @Suppress("PropertyName")
    var _adapter: MultiTypeAdapter?
        get() = DelegateAdapterField.get(this)
        set(value) = DelegateAdapterField.set(this, value)
}
