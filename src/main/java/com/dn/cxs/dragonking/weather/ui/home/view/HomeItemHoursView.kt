/*
 * Horizontal strip of hourly forecasts that scrolls to the current hour. Construction inflates the
 * layout, gives the list a horizontal LinearLayoutManager and attaches the adapter built by
 * HoursViewFactory. bindHours hands the forecast items to that adapter and looks for the first
 * item whose hour of day matches the device clock's hour. It records that item's index as
 * selectedHourIndex, refreshes the adapter and scrolls the list to it. The init wiring must run
 * before bindHours, because bindHours refreshes and scrolls the RecyclerView through that adapter.
 */
package com.dn.cxs.dragonking.weather.ui.home.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.Date
import net.ksandroidtyb.fgfctsspeed.cmx.R
import com.dn.cxs.dragonking.weather.databinding.HourlyListBinding
import app.weather.HourlyForecast
import app.weather.WeatherDisplayWrap
import app.weather.WeatherFormatter
import app.adapter.delegate.DelegateAdapter
import app.home.ui.HoursViewFactory

/*
* 小时顶部天气
*
* */
@SuppressLint("ViewConstructor")
class HomeItemHoursView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr){

    /**
     * Lazy, so the factory is first invoked in init, when the adapter is attached to the list; the
     * factory receives this view.
     */
    private val adapter: DelegateAdapter by lazy { HoursViewFactory(this)() as DelegateAdapter }
    private lateinit var binding: HourlyListBinding
    /**
     * Callers can read it, but only bindHours sets it; it stays 0 until bindHours runs.
     */
    var selectedHourIndex = 0
        private set
    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(layoutInflater,R.layout.lp8,this,true)
        binding.hourList.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        binding.hourList.adapter = adapter
    }

    fun bindHours(hoursData: HourlyForecast) {
        val hourItems = hoursData.items as MutableList<WeatherDisplayWrap>
        adapter.items = hourItems
        // 没有匹配到当前小时时默认选中第一个
        var currentIndex = 0
        // The labelled run lets return@hourLoop leave the whole forEach at the first match, so if
        // items 3 and 27 both show hour 14, index 3 is kept.
        run hourLoop@{
            hourItems.forEachIndexed { index, weatherDisplayWrap ->
                //这里获取当前的小时，根据当前时间判断是否与小时的时间相同，相同就是当前小时
                weatherDisplayWrap as WeatherDisplayWrap
                val weatherFormatter = WeatherFormatter
                val currentHour =
                    weatherFormatter.formatDate(Date(System.currentTimeMillis()),"HH").toInt()
                // Only the hour of day is compared, not the date.
                val hoursHour = weatherFormatter.formatDate(weatherDisplayWrap.date!!,"HH").toInt()
                if(currentHour == hoursHour){
                    currentIndex = index
                    return@hourLoop
                }
            }
        }
        selectedHourIndex = currentIndex
        adapter.notifyDataSetChanged()
        // Scrolling comes after notifyDataSetChanged so the target position exists in the
        // refreshed list.
        binding.hourList.scrollToPosition(selectedHourIndex)
    }
}
