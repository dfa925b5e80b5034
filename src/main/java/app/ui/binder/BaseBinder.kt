package app.ui.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.viewholder.BaseViewHolder2
import com.drakeet.multitype.ItemViewBinder

/** Binds items of one type: inflates layoutRes for each row and hands the item to the row's holder. */
abstract class BaseBinder<T>(private val layoutRes: Int) : ItemViewBinder<T, BaseViewHolder2<T>>() {

    abstract fun onCreateHolder(itemView: View): BaseViewHolder2<T>

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder2<T> =
        onCreateHolder(inflater.inflate(layoutRes, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder2<T>, item: T) {
        holder.bindData(item)
    }
}
