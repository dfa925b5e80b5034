/*
 * Binds one row per day of a 15-day forecast through data binding. Each row styles itself by its
 * week label, fills in its texts and icons, picks a background from its apiCode, and draws its
 * part of two broken-line temperature charts. The charts join across rows: each row reads its
 * neighbours' high and low values straight from the adapter's data. So the four range fields must
 * hold the wanted bounds before rows bind, and when any value or range changes, all rows should be
 * rebound together.
 */
package weather.forecast.adapter

import android.app.Activity
import android.graphics.Typeface
import android.view.View
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.jessyan.autosize.AutoSize
import net.ksandroidtyb.fgfctsspeed.cmx.R
import app.weather.databinding.ExecutorDelegate
import app.weather.WeatherData
import app.weather.ui.bindWeatherIcon
import app.logs.xlog.Logger2

/**
 * BaseQuickAdapter is built with the row layout id i and no initial data; rows arrive later
 * through items.
 */
class FifteenDayForecastAdapter(val activity: Activity, i: Int) : BaseQuickAdapter<WeatherData, BaseViewHolder>(i, null) {
    /**
     * Range for the high-temperature chart, passed to setMaxValue and setMinValue on every bind,
     * so a change only shows on rows bound afterwards.
     */
    var maxHighTemp: Int = 45
    var minHighTemp: Int = -20
    /**
     * Same role for the low-temperature chart.
     */
    var maxLowTemp: Int = 45
    var minLowTemp: Int = -20

    /** The rows shown, as the 15-day page hands them over; setting them redraws the list. */
    var items: MutableList<WeatherData>
        get() = data
        set(value) = setList(value)

    /** Reset to -1 by the 15-day page whenever it hands over new rows. */
    var lastPosition: Int = -1

    /**
     * Creating a data-binding holder here is what lets convert cast the holder and read its
     * dataBinding.
     */
    override fun createBaseViewHolder(view: View): BaseViewHolder {
        return BaseDataBindingHolder<ViewDataBinding>(view)
    }

    override fun convert(baseViewHolder: BaseViewHolder, weatherData: WeatherData) {
        val baseDataBindingHolder = baseViewHolder as BaseDataBindingHolder<*>
        // Re-applies AutoSize's global density adaptation for the activity before the row's views
        // are filled.
        AutoSize.autoConvertDensityOfGlobal(this.activity)
        // A holder without a binding is skipped entirely, so that row keeps whatever it showed
        // before.
        var viewDataBinding = baseDataBindingHolder.dataBinding as ExecutorDelegate?
        if (viewDataBinding != null) {
            // Every branch sets the typeface, the background and the mask, because a recycled
            // holder would otherwise keep the previous row's look; 昨天 (yesterday) gets the mask,
            // and 今天 (today) gets bold text on the ob_ background.
            val str = weatherData.week
            if (str == "昨天") {
                viewDataBinding.tv15dayWeek.setTypeface(Typeface.DEFAULT)
                viewDataBinding.llItemHolder.setBackgroundResource(0)
                viewDataBinding.llDay15Mask.visibility = View.VISIBLE
            } else if (str == "今天") {
                viewDataBinding.llItemHolder.setBackgroundResource(R.drawable.ob_)
                viewDataBinding.tv15dayWeek.setTypeface(Typeface.DEFAULT_BOLD)
                viewDataBinding.llDay15Mask.visibility = View.GONE
            } else {
                viewDataBinding.tv15dayWeek.setTypeface(Typeface.DEFAULT)
                viewDataBinding.llItemHolder.setBackgroundResource(0)
                viewDataBinding.llDay15Mask.visibility = View.GONE
            }
            viewDataBinding.tv15dayDate.setText(weatherData.date)
            viewDataBinding.tv15dayWeek.setText(weatherData.week)
            viewDataBinding.tv15dayDaysWeather.setText(weatherData.dayWeather)
            val tVar0 = viewDataBinding.tv15dayHighTemp
            // Appends the degree sign, so a highTemp of 28 shows as 28°.
            tVar0.setText(StringBuilder().append(weatherData.highTemp).append(Typography.degree).toString())
            val tVar1 = viewDataBinding.tv15dayLowTemp
            tVar1.setText(StringBuilder().append(weatherData.lowTemp).append(Typography.degree).toString())
            viewDataBinding.tv15dayNightWeather.setText(weatherData.nightWeather)
            viewDataBinding.tv15dayApi.setText(weatherData.apiCode)
            val apiCode = weatherData.apiCode
            // 优 and 良 each have a background of their own; any other apiCode gets eiz.
            if (apiCode == "优") {
                viewDataBinding.ivWeatherBg.setBackgroundResource(R.drawable.qs7)
            } else if (apiCode == "良") {
                viewDataBinding.ivWeatherBg.setBackgroundResource(R.drawable.eo6)
            } else {
                viewDataBinding.ivWeatherBg.setBackgroundResource(R.drawable.eiz)
            }
            bindWeatherIcon(viewDataBinding.iv15dayDaysWeather, weatherData, true)
            bindWeatherIcon(viewDataBinding.iv15dayNightWeather, weatherData, false)
            // Each row's chart draws its own point and the lines towards its neighbours, so it
            // needs the previous and next rows' values as well as its own.
            viewDataBinding.highTempChart.setMaxValue(this.maxHighTemp)
            viewDataBinding.highTempChart.setMinValue(this.minHighTemp)
            viewDataBinding.highTempChart.setCurrentColor("#FF6600")
            val adapterPosition3 = baseViewHolder.getAdapterPosition()
            // The first row has no left neighbour and so no left line; any other row gets the
            // previous row's highTempValue, for example position 3 gets data[2].
            if (adapterPosition3 == 0) {
                viewDataBinding.highTempChart.setDrawLeftLine(false)
            } else {
                viewDataBinding.highTempChart.setDrawLeftLine(true)
                Logger2.info("formatHighBrokenLine 绘制点 maxValueHigh:" + this.maxHighTemp + " minValueHigh:" + this.minHighTemp + " 绘制上一个数值：" + data.get(baseViewHolder.getAdapterPosition() - 1).highTempValue)
                viewDataBinding.highTempChart.setlastValue(data.get(baseViewHolder.getAdapterPosition() - 1).highTempValue)
            }
            Logger2.info(StringBuilder("formatHighBrokenLine 绘制点 maxValueHigh:").append(this.maxHighTemp).append(" minValueHigh:").append(this.minHighTemp).append(" 绘制数值：").append(data.get(baseViewHolder.getAdapterPosition()).highTempValue).toString())
            val cVar0 = viewDataBinding.highTempChart
            val adapterPosition = baseViewHolder.getAdapterPosition()
            val list = data
            cVar0.setCurrentValue(list.get(adapterPosition).highTempValue)
            val adapterPosition2 = baseViewHolder.getAdapterPosition()
            val list2 = data
            // Likewise, the last row (size - 1) draws no right line; with 15 rows, position 14
            // stops there while position 13 gets data[14] as its next value.
            if (adapterPosition2 == list2.size - 1) {
                viewDataBinding.highTempChart.setDrawRightLine(false)
            } else {
                viewDataBinding.highTempChart.setDrawRightLine(true)
                Logger2.info("formatHighBrokenLine 绘制点 maxValueHigh:" + this.maxHighTemp + " minValueHigh:" + this.minHighTemp + " 绘制下一个数值：" + data.get(baseViewHolder.getAdapterPosition() + 1).highTempValue)
                viewDataBinding.highTempChart.setNextValue(data.get(baseViewHolder.getAdapterPosition() + 1).highTempValue)
            }
            // The low chart repeats the same neighbour logic, using lowTempValue and its own
            // range.
            viewDataBinding.lowTempChart.setMaxValue(this.maxLowTemp)
            viewDataBinding.lowTempChart.setMinValue(this.minLowTemp)
            viewDataBinding.lowTempChart.setCurrentColor("#0984FE")
            val adapterPosition6 = baseViewHolder.getAdapterPosition()
            if (adapterPosition6 == 0) {
                viewDataBinding.lowTempChart.setDrawLeftLine(false)
            } else {
                viewDataBinding.lowTempChart.setDrawLeftLine(true)
                Logger2.info("formatLowBrokenLine 绘制点 maxValueHigh:" + this.maxLowTemp + " minValueHigh:" + this.minLowTemp + " 绘制上一个数值：" + data.get(baseViewHolder.getAdapterPosition() - 1).lowTempValue)
                viewDataBinding.lowTempChart.setlastValue(data.get(baseViewHolder.getAdapterPosition() - 1).lowTempValue)
            }
            Logger2.info(StringBuilder("formatLowBrokenLine 绘制点 maxValueHigh:").append(this.maxLowTemp).append(" minValueHigh:").append(this.minLowTemp).append(" 绘制数值：").append(data.get(baseViewHolder.getAdapterPosition()).lowTempValue).toString())
            val cVar1 = viewDataBinding.lowTempChart
            val adapterPosition4 = baseViewHolder.getAdapterPosition()
            val list3 = data
            cVar1.setCurrentValue(list3.get(adapterPosition4).lowTempValue)
            val adapterPosition5 = baseViewHolder.getAdapterPosition()
            val list4 = data
            if (adapterPosition5 == list4.size - 1) {
                viewDataBinding.lowTempChart.setDrawRightLine(false)
            } else {
                viewDataBinding.lowTempChart.setDrawRightLine(true)
                Logger2.info("formatLowBrokenLine 绘制点 maxValueHigh:" + this.maxLowTemp + " minValueHigh:" + this.minLowTemp + " 绘制下一个数值：" + data.get(baseViewHolder.getAdapterPosition() + 1).lowTempValue)
                viewDataBinding.lowTempChart.setNextValue(data.get(baseViewHolder.getAdapterPosition() + 1).lowTempValue)
            }
        }
    }
}
