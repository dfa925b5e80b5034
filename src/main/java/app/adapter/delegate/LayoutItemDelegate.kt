/*
 * Adapts multitype's Context-based holder creation. The final override makes a LayoutInflater from
 * the context and passes it on, so subclasses implement only the inflater form.
 */
package app.adapter.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Delegate whose subclasses create their holders from a LayoutInflater. */
abstract class LayoutItemDelegate<T, VH : RecyclerView.ViewHolder> : ItemDelegate<T, VH>() {

    final override fun onCreateViewHolder(context: Context, parent: ViewGroup): VH =
        onCreateViewHolder(LayoutInflater.from(context), parent)

    abstract fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH
}
