/*
 * Abstract RecyclerView list adapter base that lets ListAdapter compute list changes on submitted
 * lists through DiffCallback, and keeps a LayoutInflater from the given context for subclasses to
 * inflate item views.
 */
package com.dn.vi.app.base.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * @desc ：差量更新的适配器
 */
abstract class RecycleDiffListAdapter<T : Any, VH : RecyclerView.ViewHolder>(context: Context) :
    ListAdapter<T, VH>(DiffCallback<T>()) {
    var layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Both checks use equals, so DiffUtil treats any item whose content changes as a removal plus
     * an insertion, never as an in-place change.
     */
    class DiffCallback<T : Any> : DiffUtil.ItemCallback<T>() {
        // Silences the lint warning about comparing generic items with == in this check.
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
            return oldItem == newItem
        }
    }


}
