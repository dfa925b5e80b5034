/*
 * Lets subclasses build view holders from a LayoutInflater made from the Context that holder
 * creation receives.
 */
package app.adapter.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class DailyForecast<T, VH : RecyclerView.ViewHolder> : ItemDelegate<T, VH>() {

    /**
     * Final, so subclasses can only supply the inflater overload below.
     */
    final override fun onCreateViewHolder(context: Context, parent: ViewGroup): VH {
        return onCreateViewHolder(LayoutInflater.from(context), parent)
    }

    abstract fun onCreateViewHolder(inflater: LayoutInflater?, parent: ViewGroup?): VH
}
