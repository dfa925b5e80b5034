/*
 * Shows a horizontal list of day forecast items. It reads from the activity-scoped
 * WeatherViewModel and refills the list each time scrollStateData emits a non-null value.
 */
package com.dn.cxs.dragonking.weather.ui.home.view.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.mvvm.BaseDataBindingFragment
import app.weather.WeatherDisplayWrap
import app.weather.scroll.WeatherViewModel
import app.weather.databinding.WeatherFuture15V2DayBinding
import weather.forecast.adapter.HourlyWeatherAdapter
import net.ksandroidtyb.fgfctsspeed.cmx.R

class WeatherFuture15DayFragment : BaseDataBindingFragment<WeatherFuture15V2DayBinding, WeatherViewModel>() {

    /**
     * Created on first use, in initView, with the item layout that each row inflates.
     */
    private val adapter by lazy { HourlyWeatherAdapter(R.layout.item_weather_future_day) }

    override fun getViewModel(): WeatherViewModel {
        return ViewModelProvider(requireActivity()).get(WeatherViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_weather_future15_day
    }

    override fun initData() {
    }

    override fun initView() {
        // HORIZONTAL with reverseLayout false lays the items out left to right in list order.
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.dayList.layoutManager = layoutManager
        mBinding.dayList.adapter = adapter
    }

    override fun initObserver() {
        super.initObserver()
        // The fragment itself is the lifecycle owner here, so updates stop when the fragment is
        // destroyed. A null emission leaves the current list unchanged.
        mModel.scrollStateData.observe(this, {
            if (it != null) {
                // setList replaces the adapter's whole contents with the items, cast to a
                // MutableList of WeatherDisplayWrap.
                adapter.setList(it.items as MutableList<WeatherDisplayWrap>)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
