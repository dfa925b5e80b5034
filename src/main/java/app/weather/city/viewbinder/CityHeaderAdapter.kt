/*
 * Renders the city-list header row, which shows either a prompt to locate now or the city's
 * address, with the locating and no-city icons switched to match. Taps go through a debounced
 * handler and long presses through the adapter's long-click listener. Both handlers pass the row's
 * layoutPosition and the CityHeaderBean found at that index in the adapter's items.
 */
package app.weather.city.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ad.splash.loader.setOnDebouncedClick
import app.ui.base.mvvm.BindingRecyclerAdapter
import app.weather.databinding.CityHeaderItemBinding
import net.ksandroidtyb.fgfctsspeed.cmx.R

class CityHeaderAdapter : BindingRecyclerAdapter<CityHeaderBean>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val root = inflater.inflate(R.layout.oji, parent, false)
        return CityHeaderViewHolder(root)
    }

    inner class CityHeaderViewHolder(itemView: View) : BindingViewHolder(itemView) {
        init {
            // The cast assumes every item in this adapter is a CityHeaderBean.
            itemView.setOnDebouncedClick {
                onItemClickListener?.onItemClick(it, layoutPosition, adapter.items[layoutPosition] as CityHeaderBean)
            }
            // With no long-click listener set, returning true still consumes the long press, so no
            // click fires after it.
            itemView.setOnLongClickListener {
                onItemLongClickListener?.onItemLongClick(it, layoutPosition, adapter.items[layoutPosition] as CityHeaderBean)
                        ?: true
            }
        }

        override fun bindData(t: CityHeaderBean) {
            val binding = mBinding as CityHeaderItemBinding

            when {
                // An empty showLocationName means no location is known yet, so the row offers to
                // locate instead of naming a city.
                t.cityInfo.showLocationName.isEmpty() -> {
                    binding.cityName.text = "立即定位"
                    binding.cityNameLocating.visibility = View.GONE
                    binding.noCityIcon.visibility = View.VISIBLE
                }
                else -> {
                    // A non-empty formatAddress takes priority over showLocationName.
                    if (t.cityInfo.formatAddress.isNotEmpty()) {
                        binding.cityName.text = t.cityInfo.formatAddress
                    } else {
                        binding.cityName.text = t.cityInfo.showLocationName
                    }
                    binding.cityNameLocating.visibility = View.VISIBLE
                    binding.noCityIcon.visibility = View.GONE
                }
            }
        }
    }

}
