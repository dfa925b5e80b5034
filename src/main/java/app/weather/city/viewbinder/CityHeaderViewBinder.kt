/*
 * Binds the located-city header row at the top of the city list. onCreateViewHolder inflates the
 * row and wraps it in a holder whose init sends debounced clicks to the binder's item-click
 * listener. bindData fills the row from a CityHeaderBean and reattaches the long-click handler
 * each time. If the bean has a location name, bindData shows that name or the address and
 * subscribes to the cached real-time and hourly weather for its adCodeAmap, handling the results
 * on the main thread. If it has no name, the row shows a locate prompt with a fixed icon.
 */
package app.weather.city.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ad.splash.loader.setOnDebouncedClick
import app.location.city.WeatherRepository as WeatherManager
import app.logs.xlog.Logger2
import app.ui.base.mvvm.BindingRecyclerAdapter
import app.ui.ext.dp2px
import app.weather.databinding.BaseForecastBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import net.ksandroidtyb.fgfctsspeed.cmx.R
import unnamed.WeatherIconUpdater

/**
 * 城市列表头部的定位城市条目
 */
class CityHeaderViewBinder : BindingRecyclerAdapter<CityHeaderBean>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.rg2, parent, false)
        return CityHeaderViewHolder(view)
    }

    /**
     * The class is inner so it can reach the binder's listeners and adapter items.
     */
    inner class CityHeaderViewHolder(itemView: View) : BindingViewHolder(itemView) {

        init {
            (mBinding as BaseForecastBinding).rootView.setOnDebouncedClick({ v: View ->
                if (onItemClickListener != null) {
                    // The item is read at click time from the current layout position, so the
                    // listener receives whatever bean is bound at that moment.
                    val position = layoutPosition
                    val entity =
                        adapter.items[position] as CityHeaderBean
                    onItemClickListener!!.onItemClick(v, position, entity)
                }

            })
        }

        public override fun bindData(cityHeaderBean: CityHeaderBean) {
            Logger2.info("item----" + cityHeaderBean)

            // An empty showLocationName selects the prompt branch below.
            if (cityHeaderBean.cityInfo.showLocationName.isNotEmpty()){

                (mBinding as BaseForecastBinding).cityName.text = cityHeaderBean.cityInfo.showLocationName


                    val address = cityHeaderBean.cityInfo.formatAddress
                // A non-empty formatted address replaces the name just set. For example, an empty
                // address leaves showLocationName on screen.
                if (address.isNotEmpty()){
                    (mBinding as BaseForecastBinding).cityName .text = address
                } else {
                    (mBinding as BaseForecastBinding).cityName.text = cityHeaderBean.cityInfo.showLocationName

                }

                (mBinding as BaseForecastBinding).weatherIcon.let {
                    // No padding here, so a fetched weather icon fills the view. The prompt branch
                    // uses 5dp around its fixed drawable.
                    val padding = it.context.dp2px(0)
                    it.setPadding(padding, padding, padding, padding)
                }

                Logger2.info("------itemheader--->" + cityHeaderBean.cityInfo.lat + "----" + cityHeaderBean.cityInfo.lng)

                // Both cache streams feed a WeatherIconUpdater for this holder, tagged 0 for
                // real-time and 1 for hourly. observeOn moves delivery to the main thread because
                // views are touched.
                WeatherManager
                    .getRealTimeCache(cityHeaderBean.cityInfo.adCodeAmap)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onNext = WeatherIconUpdater(0, this))
                WeatherManager
                    .getHourlyCache(cityHeaderBean.cityInfo.adCodeAmap)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onNext = WeatherIconUpdater(1, this))

                (mBinding as BaseForecastBinding).cityNameLocating.visibility = View.VISIBLE
            }else{

                (mBinding as BaseForecastBinding).cityName.text="立即定位"
                (mBinding as BaseForecastBinding).cityNameLocating.visibility = View.GONE
                (mBinding as BaseForecastBinding).weatherIcon.let{
                    val padding = it.context.dp2px(5)
                    it.setPadding(padding, padding, padding, padding)
                    it.setImageDrawable(ContextCompat.getDrawable(it.context, R.drawable.r94)!!)
                }
            }


            (mBinding as BaseForecastBinding).rootView.setOnLongClickListener(
                CityHeaderLongClickListener(
                    this
                )
            )
        }

        /**
         * Exposes the enclosing binder so CityHeaderLongClickListener can read its long-click
         * listener and adapter items.
         */
        val outer: CityHeaderViewBinder
            get() = this@CityHeaderViewBinder


    }

}
