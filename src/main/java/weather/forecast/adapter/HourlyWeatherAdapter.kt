/*
 * Binds hourly forecast rows, one WeatherDisplayWrap each, through data binding. The first
 * position is highlighted: its week and weather name are bold, on the same ob_ background the
 * 15-day adapter uses for today. Every row shows its time, day word, weather name, low and high
 * temperatures, and icon.
 */
package weather.forecast.adapter

import android.graphics.Typeface
import android.view.View
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import net.ksandroidtyb.fgfctsspeed.cmx.R
import app.weather.databinding.HourlyItemBinding
import app.weather.WeatherDisplayWrap
import app.weather.ui.bindWeatherIconModelSimple

class HourlyWeatherAdapter(i: Int) : BaseQuickAdapter<WeatherDisplayWrap, BaseViewHolder>(i, null) {

    /**
     * Returning a data-binding holder here is what makes the cast in convert valid.
     */
    override fun createBaseViewHolder(view: View): BaseViewHolder {
        return BaseDataBindingHolder<ViewDataBinding>(view)
    }

    override fun convert(baseViewHolder: BaseViewHolder, weatherDisplayWrap: WeatherDisplayWrap) {
        val baseDataBindingHolder = baseViewHolder as BaseDataBindingHolder<*>
        val hourlyWeatherWrap = weatherDisplayWrap
        // Rows whose holder has no binding are left untouched.
        val viewDataBinding = baseDataBindingHolder.dataBinding as HourlyItemBinding?
        if (viewDataBinding != null) {
            // Both branches set the background and both typefaces, so a recycled holder that was
            // once at position 0 loses its highlight.
            if (baseDataBindingHolder.getAdapterPosition() == 0) {
                viewDataBinding.itemBg.setBackgroundResource(R.drawable.ob_)
                viewDataBinding.week.setTypeface(Typeface.DEFAULT_BOLD)
                viewDataBinding.weatherName.setTypeface(Typeface.DEFAULT_BOLD)
            } else {
                viewDataBinding.week.setTypeface(Typeface.DEFAULT)
                viewDataBinding.weatherName.setTypeface(Typeface.DEFAULT)
                viewDataBinding.itemBg.setBackgroundResource(0)
            }
            viewDataBinding.time.setText(hourlyWeatherWrap.day)
            viewDataBinding.week.setText(hourlyWeatherWrap.dayWord)
            viewDataBinding.weatherName.setText(hourlyWeatherWrap.weatherName)
            val tVar = viewDataBinding.hightLowTv
            // The low temperature comes first, so a low of 18 and a high of 26 read 18°/26°.
            tVar.setText(StringBuilder().append(hourlyWeatherWrap.temperatureLow).append("°/").append(hourlyWeatherWrap.temperatureHigh).append(Typography.degree).toString())
            viewDataBinding.icWeather.bindWeatherIconModelSimple(hourlyWeatherWrap)
        }
    }
}
