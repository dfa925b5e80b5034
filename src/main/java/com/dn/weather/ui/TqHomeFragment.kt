/*
 * Plugs three pieces into TqHomeBaseFragment: a layout id, a WeatherViewModel fetched from the
 * hosting activity's ViewModelStore, and a WeatherHomeFragment instance.
 */
package com.dn.weather.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.weather.base.ui.tq.databinding.WeatherHomeBinding
import app.weather.base.ui.tq.home.fragment.TqHomeBaseFragment
import app.weather.scroll.WeatherViewModel
import app.weather.home.alias.RealWeatherHomeAlias
import app.weather.home.fragment.WeatherHomeFragment
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/composeWeather/home/fragment")
class TqHomeFragment : TqHomeBaseFragment<WeatherHomeBinding>() {
    override fun initLayout() {
        super.initLayout()
    }

    override fun getLayoutId(): Int = 1

    // Scoped to the hosting activity, created with a plain NewInstanceFactory.
    override fun createViewModel(): WeatherViewModel {
        // Any fragment in the same activity that asks for RealWeatherHomeAlias gets this same
        // instance. NewInstanceFactory needs that class to have a public no-argument constructor.
        return ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(RealWeatherHomeAlias::class.java)
    }

    override fun createFragment(): Fragment {
        // Builds a new fragment on every call.
        return WeatherHomeFragment()
    }
}
