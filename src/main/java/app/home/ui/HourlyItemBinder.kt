/*
 * Binds one hourly weather item into a list row. The row whose position equals the hours view's
 * selectedHourIndex gets a highlight background, bold text and the label "现在". Every other row
 * resets its background and typefaces and shows its formatted hour. Icon and temperature are bound
 * the same way for all rows.
 */
package app.home.ui

import android.graphics.Typeface
import android.view.View
import app.ui.binder.BaseBinder
import app.ui.viewholder.BaseBindingViewHolder
import app.ui.viewholder.BaseViewHolder2
import app.weather.WeatherDisplayWrap
import app.weather.WeatherFormatter
import app.weather.databinding.HourlyItemBinding
import app.weather.ui.bindWeatherIconModelSimple
import net.ksandroidtyb.fgfctsspeed.cmx.R

class HourlyItemBinder(layoutRes: Int, itemLayoutRes: Int, val hoursFactory: HoursViewFactory) : BaseBinder<WeatherDisplayWrap>(itemLayoutRes) {
    override fun onCreateHolder(view: View): BaseViewHolder2<WeatherDisplayWrap> {
        return object : BaseBindingViewHolder<WeatherDisplayWrap, HourlyItemBinding>(view) {
            override fun bindingData(data: WeatherDisplayWrap) {
                val binding = mBinding as HourlyItemBinding
                // 选中的小时项高亮并显示为“现在”
                if (hoursFactory.view.selectedHourIndex == layoutPosition) {
                    binding.itemBg.setBackgroundResource(R.drawable.ob_)
                    binding.temperature.typeface = Typeface.DEFAULT_BOLD
                    binding.time.typeface = Typeface.DEFAULT_BOLD
                    binding.time.setText("现在")
                } else {
                    binding.time.typeface = Typeface.DEFAULT
                    binding.temperature.typeface = Typeface.DEFAULT
                    // Setting 0 removes a highlight background left over from when a recycled
                    // holder was the selected row.
                    binding.itemBg.setBackgroundResource(0)
                    // With a null date the time text is cleared, so a recycled row cannot keep
                    // "现在".
                    binding.time.text = ""
                    data.date?.let {
                        binding.time.text = WeatherFormatter.formatHour(it)
                    }
                }
                binding.icWeather.bindWeatherIconModelSimple(data)
                // The temperature is shown with a degree sign, so 23 becomes "23°".
                binding.temperature.text = buildString {
                    append(data.temperature)
                    append('°')
                }
            }
        }
    }
}
