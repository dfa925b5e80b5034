/*
 * Shows the fifteen-day forecast as a horizontal list whose adapter draws temperature lines. Each
 * emission of the activity-scoped view model's hourlyWeatherListData is scanned by
 * sortBrokenLineData for the highest and lowest daytime and nighttime temperatures. The adapter
 * takes those four bounds only when both ranges are valid and wider than zero. The emitted days
 * are then copied into cacheManyDys, which is the same list object the adapter uses as its items,
 * and the whole list is redrawn.
 */
package com.dn.cxs.dragonking.weather.ui.home.view.fragment

import android.annotation.SuppressLint
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.mvvm.BaseDataBindingFragment
import app.logs.xlog.Logger2
import app.weather.databinding.WeatherFuture15V2DayBinding
import weather.forecast.adapter.FifteenDayForecastAdapter
import app.weather.scroll.WeatherViewModel
import app.weather.WeatherData
import me.jessyan.autosize.AutoSizeConfig

@SuppressLint("NotifyDataSetChanged")
class WeatherFuture15V2DayFragment : BaseDataBindingFragment<WeatherFuture15V2DayBinding, WeatherViewModel>() {
    // 15天的预测天气数据
    val cacheManyDys = mutableListOf<WeatherData>()


    //每日预报
    private val adapter by lazy {
        // Created on first use, which needs the fragment attached to an activity. As a fragment
        // field it lives as long as the fragment instance, not just its current view.
        FifteenDayForecastAdapter(requireActivity(),
            net.ksandroidtyb.fgfctsspeed.cmx.R.layout.v1e
        )
    }

    /**
     * Finds both temperature ranges in one pass, starting from the sentinels in
     * BrokenLineMaxMinDate. For highs 30, 28, 33 and lows 20, 18, 22 it returns maxHigh 33,
     * minHigh 28, maxLow 22 and minLow 18. An empty list returns the sentinels untouched.
     */
    private fun sortBrokenLineData(list : List<WeatherData>) : BrokenLineMaxMinDate {

        var brokenLineDate = BrokenLineMaxMinDate()
        list.forEach { data->
            if (brokenLineDate.maxHigh <= data.temperatureHigh){
                brokenLineDate.maxHigh = data.temperatureHigh
            }

            if (brokenLineDate.minHigh >= data.temperatureHigh){
                brokenLineDate.minHigh = data.temperatureHigh
            }

            if (brokenLineDate.maxLow <= data.temperatureLow){
                brokenLineDate.maxLow = data.temperatureLow
            }

            if (brokenLineDate.minLow >= data.temperatureLow){
                brokenLineDate.minLow = data.temperatureLow
            }
        }
        Logger2.info(
            "这次限制的line1 最高温度 ：${brokenLineDate.maxHigh} 最低温度：\$${brokenLineDate.minHigh} \n" +
                "这次限制的line2 最高温度 ：${brokenLineDate.maxLow} 最低温度：\$${brokenLineDate.minLow} \n"
        )
        return brokenLineDate
    }

    /**
     * Observes with viewLifecycleOwner, so a view must exist when this runs, and updates stop when
     * that view is destroyed.
     */
    override fun initObserver() {
        super.initObserver()

        //预测15天数据
        mModel.hourlyWeatherListData.observe(
            viewLifecycleOwner,
            object : Observer<List<WeatherData>?> {
                // Null or empty emissions are ignored, leaving the previous days and bounds on
                // screen.
                override fun onChanged(list: List<WeatherData>?) {
                    list?.let {
                        if (it.isEmpty()) return
                        // 15天天气预测折线图设置最高温度,最低温度
                        val value = sortBrokenLineData(it)
                        val maxHigh = value.maxHigh
                        // 高温线的下限取高温的最小值
                        val minHigh = value.minHigh
                        val maxLow = value.maxLow
                        val minLow = value.minLow
                        // 只接受有效且不为零跨度的温度区间
                        if (minHigh != Int.MAX_VALUE && maxHigh != Int.MIN_VALUE && minHigh != maxHigh
                            && minHigh <= maxHigh
                        ) {
                            // Reached only once the high range has passed. A single day, or days
                            // that all share one value, give min equal to max and are rejected;
                            // for lows 18, 18 none of the four bounds is set.
                            if (minLow != Int.MAX_VALUE && maxLow != Int.MIN_VALUE && minLow != maxLow
                                && minLow <= maxLow
                            ) {
                                adapter.maxHighTemp = maxHigh
                                adapter.minHighTemp = minHigh
                                adapter.maxLowTemp = maxLow
                                adapter.minLowTemp = minLow
                            } else {
                                Logger2.info("setMaxMinTemp 拦截 minLow:$minLow maxLow:$maxLow")
                            }
                        } else {
                            Logger2.info("setMaxMinTemp 拦截 maxHigh:$maxHigh minHigh:$minHigh")
                        }
                        // Cleared and refilled in place rather than reassigned, because
                        // adapter.items points at this same list since initView. The days are
                        // stored even when the bounds above were rejected, so the adapter then
                        // keeps whatever bounds it had before.
                        if (cacheManyDys.size != 0) {
                            cacheManyDys.clear()
                        }
                        cacheManyDys.addAll(it)
                        adapter.notifyDataSetChanged()
                    }
                }
            })
    }


    override fun getLayoutId() = net.ksandroidtyb.fgfctsspeed.cmx.R.layout.df6

    override fun initData() {

    }

    override fun initView() {
        mBinding.dayList.run {
            layoutManager = LinearLayoutManager(
                this@WeatherFuture15V2DayFragment.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = this@WeatherFuture15V2DayFragment.adapter
        }
        // 数据源变化时重置位置并刷新
        if (cacheManyDys !== adapter.items) {
            adapter.items = cacheManyDys
            adapter.lastPosition = -1
            adapter.notifyDataSetChanged()
        }
        // Process-wide AutoSize setting: from here on the library ignores the system font scale.
        AutoSizeConfig.getInstance().isExcludeFontScale = true
    }

    /**
     * Scoped to the activity, so this fragment gets the same WeatherViewModel and LiveData as any
     * other fragment that asks the activity's provider for it.
     */
    override fun getViewModel(): WeatherViewModel =
        ViewModelProvider(requireActivity()).get(WeatherViewModel::class.java)

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

/**
 * Holds running extremes. Each field starts at the opposite Int limit so that the first compared
 * value replaces it, and a field still at its limit means no value was seen.
 */
private data class BrokenLineMaxMinDate(var maxHigh : Int = Int.MIN_VALUE,var minHigh : Int= Int.MAX_VALUE,var maxLow : Int = Int.MIN_VALUE,var minLow : Int = Int.MAX_VALUE,)
