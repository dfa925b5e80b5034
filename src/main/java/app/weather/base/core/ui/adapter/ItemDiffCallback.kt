package app.weather.base.core.ui.adapter

import android.annotation.SuppressLint

import o0OoOO00.oo000OoO.oO0OOOo0.oO00Oo0_2

/**
 * 项目比较回调.
 */
class ItemDiffCallback : oO00Oo0_2.oo000<Any>() {
    /**
     * Both checks use equals; without an equals override, only the same instance matches.
     */
    @SuppressLint("DiffUtilEquals")
    override fun OOO0(oldItem: Any, newItem: Any) = oldItem.equals(newItem)

    override fun oO0OOOo0(oldItem: Any, newItem: Any) = oldItem.equals(newItem)
}
