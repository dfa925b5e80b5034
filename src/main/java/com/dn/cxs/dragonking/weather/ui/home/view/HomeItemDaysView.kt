/*
 * Horizontal row of daily weather cards inside a RelativeLayout. The layout is inflated and
 * attached during construction, and the init block then gives its list a horizontal
 * LinearLayoutManager and the adapter. setData hands the envelope's items to that adapter, and
 * DayAdapter fills one card per WeatherDisplayWrap, highlighting the first.
 */
package com.dn.cxs.dragonking.weather.ui.home.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.weather.ui.bindWeatherIconModelSimple
import app.weather.databinding.HourlyItemBinding as WeatherDayItemBinding
import app.weather.databinding.WeatherFuture15V2DayBinding
import app.home.ui.DaysViewFactory
import app.weather.WeatherDisplayWrap
import app.weather.WeatherEnvelope
import net.ksandroidtyb.fgfctsspeed.cmx.R

class HomeItemDaysView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): RelativeLayout(context, attrs, defStyleAttr) {

    private val binding: WeatherFuture15V2DayBinding = DataBindingUtil.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        R.layout.`df6`,
        this,
        true
    )

    /**
     * The lazy initializer is DaysViewFactory. The init block reads adapter, so the adapter is
     * built during construction.
     */
    private val adapterLazy = lazy(DaysViewFactory)
    private val adapter
        get() = adapterLazy.value

    /**
     * Runs after binding is set, because property initializers and init blocks run in declaration
     * order.
     */
    init {
        binding.dayList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.dayList.adapter = adapter
    }


    fun setData(dayData: WeatherEnvelope) {
        // setList replaces the whole list shown. The cast does not check the element type.
        adapter.setList(dayData.items as MutableList<WeatherDisplayWrap>)
    }

    class DayAdapter(layoutResId: Int): BaseQuickAdapter<WeatherDisplayWrap, BaseViewHolder>(layoutResId, null) {
        /**
         * Each holder is a BaseDataBindingHolder so that convert can cast to it and read its
         * dataBinding. When that binding is null, the row is left unfilled.
         */
        override fun createBaseViewHolder(view: View): BaseViewHolder {
            return BaseDataBindingHolder<ViewDataBinding>(view)
        }

        override fun convert(viewHolde: BaseViewHolder, item: WeatherDisplayWrap) {
            val binding = (viewHolde as BaseDataBindingHolder<*>).dataBinding as WeatherDayItemBinding?
            binding?.apply {
                // The first day is highlighted
                if (viewHolde.adapterPosition == 0) {
                    binding.itemBg.setBackgroundResource(R.drawable.ob_)
                    binding.week.typeface = Typeface.DEFAULT_BOLD
                    binding.weatherName.typeface = Typeface.DEFAULT_BOLD
                }else {
                    binding.week.typeface = Typeface.DEFAULT
                    binding.weatherName.typeface = Typeface.DEFAULT
                    binding.itemBg.setBackgroundResource(0)
                }
                time.text = item.day
                week.text = item.dayWord
                weatherName.text = item.weatherName
                // For a low of 12 and a high of 20 this reads 12°/20°.
                hightLowTv.text = buildString {
                    append(item.temperatureLow)
                    append("°/")
                    append(item.temperatureHigh)
                    append('°')
                }
                binding.icWeather.bindWeatherIconModelSimple(item)
            }

        }
    }
}
