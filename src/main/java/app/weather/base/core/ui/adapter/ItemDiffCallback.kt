/*
 * Compares list items for DiffUtil by equals for both identity and content, so unequal items count
 * as removed and re-added, never changed.
 */
package app.weather.base.core.ui.adapter

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

/**
 * 项目比较回调.
 */
class ItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    @SuppressLint("DiffUtilEquals")
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem.equals(newItem)

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem.equals(newItem)
}
