/*
 * Builds the weather home page. It wires the realtime, daily, hourly and life views to data and
 * loads two ads. initView initializes the realtime view and requests one "news_msg" ad into each
 * of two containers, each with its own callback constant. initData subscribes to three LiveData
 * streams of the view model and to the repository's realtime cache, and routes each update to the
 * matching child views. The view model comes from getViewModel, so the WeatherViewModel casts in
 * initData depend on that method.
 */
package app.weather.home.fragment

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.ad.listener.SessionLogger
import app.ad.status.view.PhotoRowHolder
import app.location.city.WeatherRepository
import app.ui.base.mvvm.BaseMvvmFragment
import app.ui.base.mvvm.EventViewModel
import app.ui.databinding.weather.HomeDaysBindingBase
import app.weather.scroll.WeatherViewModel
import app.weather.ui.toAdContainer
import net.ksandroidtyb.fgfctsspeed.cmx.R

class WeatherHomeFragment: BaseMvvmFragment<ViewDataBinding, EventViewModel>() {

    /**
     * Casts the base binding, so the layout from getLayoutId must inflate a HomeDaysBindingBase.
     */
    private val binding: HomeDaysBindingBase
        get() = mBinding as HomeDaysBindingBase

    override fun getLayoutId(): Int = R.layout.w4b

    override fun initView() {
        val realView =  binding.realView
        // The realtime view receives this fragment and the parent fragment manager.
        realView.initData(this, parentFragmentManager)
        //加载广告
        val adContainerFirst = binding.firstContainer
        val adContainerSecond = binding.secondContainer

        // The ads use the view lifecycle owner rather than the fragment, so they follow the view's
        // lifecycle.
        SessionLogger.getInstance().loadAd(
            "news_msg",
            adContainerFirst.toAdContainer(),
            viewLifecycleOwner,
            PhotoRowHolder(),
            callback = AdResultConsumer.ZERO_CONSUMER,
        )
        SessionLogger.getInstance().loadAd(
            "news_msg",
            adContainerSecond.toAdContainer(),
            viewLifecycleOwner,
            PhotoRowHolder(),
            callback = AdResultConsumer.ONE_CONSUMER,
        )
    }

    override fun initData() {
        (mModel as WeatherViewModel).realtimeDisplay.observe(this) {
            it?.let { data -> binding.realView.setRealData(data) }
        }
        (mModel as WeatherViewModel).scrollStateData.observe(this) { envelope ->
            envelope?.let {
                binding.realView.setDaysData(envelope)
                binding.daysView.setData(envelope)
                // The life view gets only the first item of the envelope, and a null list passes
                // null.
                binding.lifeView.setData(envelope.items?.get(0))
            }
        }
        (mModel as WeatherViewModel).manyHourWeatherData.observe(this) { envelope ->
            envelope?.let {
                envelope.items?.get(0)
                binding.hoursView.bindHours(envelope)
                binding.realView.setHoursData(envelope)
            }
        }

        //分钟数据
        WeatherRepository.defaultRealTimeCache.observe(this) {
            // Minute data is applied only while the cache reports isLoading with a non-null value,
            // and all other states are skipped.
            if (it.isLoading && it.value != null) {
                binding.realView.setMinuteData(it.value!!)
            }
        }

    }

    /**
     * Scoped to the activity, so fragments of the same activity share one WeatherViewModel.
     * NewInstanceFactory needs a no-argument constructor.
     */
    override fun getViewModel(): EventViewModel =
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[WeatherViewModel::class.java]

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
