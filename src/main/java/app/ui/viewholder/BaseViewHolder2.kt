package app.ui.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder2<T>(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * binding data or update view here
     */
    abstract fun bindData(valueItem: T)
}
