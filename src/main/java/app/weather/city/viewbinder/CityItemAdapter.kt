/*
 * Binds one city-management row per CityInfo, labelling it with district and name and marking the
 * row whose showLocationName matches the current city held by CityLocationManager. The matching
 * row drops its row click, and its keep-one button shows a toast instead. Every other row hides
 * the marker and forwards debounced taps to the adapter's item-click listener. Long presses are
 * wired once per holder in init. Click wiring is redone on every bind, because a recycled holder
 * can move between both kinds of row.
 */
package app.weather.city.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ad.splash.loader.setOnDebouncedClick
import app.location.city.CityLocationManager
import app.ui.base.mvvm.BindingRecyclerAdapter
import app.weather.databinding.CityItemBinding
import app.weather.entity.forecast.CityInfo
import app.weather.ui.showToast
import net.ksandroidtyb.fgfctsspeed.cmx.R

/**
 * 城市管理列表item
 */
class CityItemAdapter : BindingRecyclerAdapter<CityInfo>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val root = inflater.inflate(R.layout.tcs, parent, false)
        return CityItemViewHolder(root)
    }

    inner class CityItemViewHolder(itemView: View) : BindingViewHolder(itemView) {
        init {
            itemView.setOnLongClickListener {
                onItemLongClickListener?.onItemLongClick(it, layoutPosition, adapter.items[layoutPosition] as CityInfo)
                        ?: true
            }
        }

        override fun bindData(t: CityInfo) {
            val binding = mBinding as CityItemBinding

            // Example: formatDistrict "A" with name "B" gives "A B", while a null or empty
            // district gives just "B".
            binding.cityName.text = if (t.formatDistrict.isNullOrEmpty()) t.name
            else "${t.formatDistrict} ${t.name}"

            //表示当前定位的城市
            val locationCity = CityLocationManager.currentCityInfoLive.value?.value as CityInfo?
            if (t.showLocationName == locationCity?.showLocationName) {
                binding.currentCityBtn.visibility = View.VISIBLE
                // Clears a row click left on this recycled holder by an earlier bind of a
                // non-current city.
                itemView.setOnClickListener(null)
                binding.keepOneBtn.setOnClickListener {
                    // Skips the toast once the holder no longer has a position in the adapter.
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        itemView.context?.showToast("至少保留一个当前城市")
                    }
                }
            } else {
                binding.currentCityBtn.visibility = View.GONE
                // Removes a keep-one handler left from an earlier bind as the current city.
                binding.keepOneBtn.setOnClickListener(null)
                // Not clickable, so a tap on it reaches the row as in a freshly created holder.
                binding.keepOneBtn.isClickable = false
                itemView.setOnDebouncedClick {
                    onItemClickListener?.onItemClick(it, layoutPosition, adapter.items[layoutPosition] as CityInfo)
                }
            }
        }
    }
}
