/*
 * Shows an ad slot on the weather home screen, using the same WeatherViewModel instance as sibling
 * fragments in the host activity. When the view is set up, it preloads and then loads the
 * "news_msg" placement into the binding's ad layout and logs the returned result.
 */
package com.dn.cxs.dragonking.weather.ui.home.view.fragment

import androidx.lifecycle.ViewModelProvider
import app.ad.listener.AdManager
import app.ad.status.view.PhotoRowHolder as AdStatusListener
import app.storage2.NameProvider as AppContext
import app.ui.base.mvvm.BaseDataBindingFragment
import app.weather.scroll.WeatherViewModel
import core.weather.module.ui.home.databinding.WeatherAdBinding
import app.weather.ui.toAdContainer
import net.ksandroidtyb.fgfctsspeed.cmx.R

class WeatherAdFragment : BaseDataBindingFragment<WeatherAdBinding, WeatherViewModel>() {

    override fun getViewModel(): WeatherViewModel {
        // requireActivity() scopes the model to the activity, so every fragment asking this way
        // gets one instance; it throws if the fragment is not attached.
        return ViewModelProvider(requireActivity()).get(WeatherViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_weather_ad
    }

    override fun initData() {

    }

    override fun initView() {
        // Preload and load use the same "news_msg" key, so both calls refer to one placement.
        AdManager.getInstance().preloadAd("news_msg")
        // The callback only writes the result to the log; the fragment does not change any view
        // from it.
        AdManager.getInstance().loadAd("news_msg", mBinding.mrhtqAdLayout.toAdContainer(), this@WeatherAdFragment, AdStatusListener()) { result ->
            AppContext.log("DataBindingFragment", "onClick: adResult:${result}")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
