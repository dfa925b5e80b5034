package app.ui.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.delegate.DelegateAdapter
import app.ui.toast.ItemClickCallback
import app.ui.viewholder.BaseViewHolder2
import com.drakeet.multitype.ItemViewBinder

/** Binds items of one type: inflates layoutRes for each row and hands the item to the row's holder; rows report clicks to the item click listener. */
abstract class BaseBinder<T>(private val layoutRes: Int) : ItemViewBinder<T, BaseViewHolder2<T>>() {

    private var onItemClickListener: ItemClickCallback? = null

    fun setOnItemClickListener(listener: ItemClickCallback?) {
        onItemClickListener = listener
    }

    abstract fun onCreateHolder(itemView: View): BaseViewHolder2<T>

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder2<T> =
        onCreateHolder(inflater.inflate(layoutRes, parent, false)).also { holder ->
            holder.itemView.setOnClickListener { view ->
                onItemClickListener?.onItemClick(adapter as DelegateAdapter, view, holder.bindingAdapterPosition)
            }
        }

    override fun onBindViewHolder(holder: BaseViewHolder2<T>, item: T) {
        holder.bindData(item)
    }
}
