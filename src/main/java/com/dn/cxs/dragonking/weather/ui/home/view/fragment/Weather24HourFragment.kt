/*
 * Shows hourly weather in a horizontal list fed by the activity-scoped WeatherViewModel. Each
 * emission of manyHourWeatherData replaces the adapter's items, recomputes tempIndex as the row
 * for the current hour, redraws every row and scrolls to it. The row binder reads tempIndex, so
 * that row gets bold text, a background and the label 现在, while other rows show their formatted
 * hour.
 */
package com.dn.cxs.dragonking.weather.ui.home.view.fragment

import android.graphics.Typeface
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.adapter.delegate.DelegateAdapter
import com.dn.cxs.dragonking.weather.databinding.HourlyListBinding
import app.weather.databinding.HourlyItemBinding
import app.weather.ui.bindWeatherIconModelSimple
import app.weather.scroll.WeatherViewModel
import app.weather.WeatherDisplayWrap
import app.weather.WeatherFormatter
import app.ui.base.mvvm.BaseDataBindingFragment
import app.ui.binder.BaseBinder
import app.ui.viewholder.BaseBindingViewHolder
import app.ui.viewholder.BaseViewHolder2

import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig

import net.ksandroidtyb.fgfctsspeed.cmx.R

import java.util.Date

class Weather24HourFragment : BaseDataBindingFragment<HourlyListBinding, WeatherViewModel>() {
    /**
     * Built lazily, so the binder for WeatherDisplayWrap is registered once and the same adapter
     * is attached in initView and refilled by the observer.
     */
    private val adapter :DelegateAdapter by lazy {
        DelegateAdapter().apply {
            register(WeatherDisplayWrap::class.java, object : BaseBinder<WeatherDisplayWrap>(R.layout.bha) {
                override fun onCreateHolder(itemView: View): BaseViewHolder2<WeatherDisplayWrap> {
                    return object :
                        BaseBindingViewHolder<WeatherDisplayWrap, HourlyItemBinding>(itemView) {
                        override fun bindingData(o: WeatherDisplayWrap) {

                            // Reapplies the global density adaptation for the activity before each
                            // bind.
                            AutoSize.autoConvertDensityOfGlobal(requireActivity())
                            // The else branch resets every styled property because holders are
                            // recycled and may still carry the highlight from an earlier position.
                            if (layoutPosition == tempIndex) {
                                mBinding.itemBg.setBackgroundResource(R.drawable.ob_)
                                mBinding.temperature.typeface = Typeface.DEFAULT_BOLD
                                mBinding.time.typeface = Typeface.DEFAULT_BOLD
                                mBinding.time.text = "现在"
                            } else {
                                mBinding.time.typeface = Typeface.DEFAULT
                                mBinding.temperature.typeface = Typeface.DEFAULT
                                mBinding.itemBg.setBackgroundResource(0)
                                o.date?.let {
                                    mBinding.time.text = WeatherFormatter.formatHour(it)
                                }
                            }

                            mBinding.icWeather.bindWeatherIconModelSimple(o)

                            mBinding.temperature.text = "${o.temperature}°"
                        }
                    }
                }

            })
        }
    }
    /**
     * Adapter position of the current hour, 0 until data arrives or when no hour matches.
     */
    private  var tempIndex = 0

    // 找到与当前小时相同的条目下标，找不到返回 0
    private fun getCurrentTimeIndex(list: List<WeatherDisplayWrap>): Int {
        // Only the hour of day is compared: at 14:30, items dated 13:00 and 14:00 give index 1,
        // and the first match wins even if it falls on another day.
        list.forEachIndexed { index, o ->
            if (WeatherFormatter.formatDate(Date(System.currentTimeMillis()), "HH").toInt() == WeatherFormatter.formatDate(o.date!!, "HH").toInt()) {
                return index
            }
        }
        return 0
    }

    override fun getViewModel(): WeatherViewModel {
        // Scoped to the activity, so the same model instance is returned to anything else using
        // this activity's ViewModelProvider.
        return ViewModelProvider(requireActivity()).get(WeatherViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.lp8
    }

    override fun initObserver() {
        super.initObserver()
        mModel.manyHourWeatherData.observe(this, Observer {
            if (it != null) {
                val weatherList = it.items as MutableList<WeatherDisplayWrap>
                adapter.items = weatherList
                // Set before notifyDataSetChanged so the rebind highlights the new current-hour
                // row rather than the previous one.
                tempIndex = getCurrentTimeIndex(weatherList)
                adapter.notifyDataSetChanged()
                mBinding.hourList.scrollToPosition(tempIndex)
            }
        })
    }

    override fun initView() {
        mBinding.hourList.run {
            layoutManager = LinearLayoutManager(this@Weather24HourFragment.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@Weather24HourFragment.adapter
        }
        // Makes AutoSize's conversion ignore the system font scale.
        AutoSizeConfig.getInstance().isExcludeFontScale = true
    }

    override fun initData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
