/*
 * Binds the ordinary saved-city rows of the city list. Each holder, once created, forwards
 * debounced clicks and long clicks to the binder's listeners, along with the CityInfo at its
 * current layout position. bindData shows the name with its district prefix and marks the selected
 * city through the row's activated state. It then subscribes to the cached real-time and hourly
 * weather for the city's adCodeAmap, handing results to WeatherTemperatureUpdater on the main
 * thread.
 */
package app.weather.city.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ad.splash.loader.setOnDebouncedClick
import app.location.city.WeatherRepository as WeatherManager
import app.logs.xlog.Logger2
import app.ui.base.mvvm.BindingRecyclerAdapter
import app.weather.databinding.BaseCardBinding
import app.weather.entity.forecast.CityInfo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import net.ksandroidtyb.fgfctsspeed.cmx.R
import unnamed.WeatherTemperatureUpdater

/**
 * 城市列表条目
 */
class CityInfoViewBinder : BindingRecyclerAdapter<CityInfo>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.u1l, parent, false)
        return CityInfoViewHolder(view)
    }

    inner class CityInfoViewHolder(itemView: View) : BindingViewHolder(itemView) {

        init {
            itemView.setOnDebouncedClick({ v: View ->
                if (onItemClickListener != null) {
                    val position = layoutPosition
                    val cityInfo =
                        adapter.items[position] as CityInfo
                    onItemClickListener!!.onItemClick(v, position, cityInfo)
                }
            })
            // Returns the listener's own result. With no listener set, the long press is still
            // consumed.
            itemView.setOnLongClickListener { v ->
                if (onItemLongClickListener != null) {
                    val position = layoutPosition
                    val cityInfo =
                        adapter.items[position] as CityInfo
                    onItemLongClickListener!!.onItemLongClick(v!!, position, cityInfo)
                } else true
            }
        }

        public override fun bindData(cityInfo: CityInfo) {

            // For example, a district "North" and a name "Town" give "North Town". A null or empty
            // district shows only the name.
            val district = cityInfo.formatDistrict
            (mBinding as BaseCardBinding).cityName.setText(
                if (district.isNullOrEmpty()) cityInfo.name else "$district ${cityInfo.name}"
            )
            (mBinding as BaseCardBinding).rootView.isActivated = cityInfo.isSelected

            Logger2.info("-----cityInfo--" + cityInfo)

            // Index 0 tags the real-time stream and index 1 the hourly stream. Both are passed
            // with this holder so the results land in this row.
            WeatherManager
                .getRealTimeCache(cityInfo.adCodeAmap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = WeatherTemperatureUpdater(0, this))

            WeatherManager
                .getHourlyCache(cityInfo.adCodeAmap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = WeatherTemperatureUpdater(1, this))

        }


    }
}
