/*
 * Drives the home page's top bar: a location label plus about, share, red and refresh buttons,
 * shown in either a light or a dark icon set. initLayout attaches the click listener, picks the
 * starting set from type, then subscribes to the view model's LiveData, so city changes,
 * scroll-state overrides and scroll mode keep updating the bar for as long as the view exists.
 * updateHeaderStyle swaps the icon set and calls WindowStyleUtil.setup from the scroll state's
 * alpha. onClick sends each button to navigation, an H5 component, the share dialog or the loading
 * flag. Share is shown only when the app's package name equals one fixed value.
 */
package app.tq.home.ui

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import com.dn.cxs.dragonking.weather.widget.ScrollMode
import com.tz.gg.pipe.h5.H5Play

import app.ad.splash.loader.openPath
import app.ad.splash.loader.openPathWithExtra
import app.debug.cache.EventBus.logEvent as onEvent
import app.router.core.Router
import com.ui.kit.window.style.util.WindowStyleUtil
import app.base.component.BaseBindingFragment
import app.base.component.BaseDialogFragment
import app.weather.Envelope
import app.weather.WeatherDisplayWrap
import app.location.city.CityLocationManager
import app.weather.main.tq.home.databinding.TqFragmentHomeHeaderBinding
import app.weather.scroll.ScrollState as HeaderScrollState
import app.weather.scroll.WeatherViewModel
import app.share.weather.ShareWeatherFragment

import lib.core.util.delegate.lazyValue

import net.ksandroidtyb.fgfctsspeed.cmx.R

/**
 * type sets the starting style: DEFAULT_TYPE (0) gives white text, its icons and setup(false); 1
 * gives black text, its icons and setup(true); any other value keeps the layout's own defaults.
 */
class HomeHeaderFragment(private val viewModel: WeatherViewModel?, val type: Int) :
    BaseBindingFragment<TqFragmentHomeHeaderBinding>(), View.OnClickListener {
    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): TqFragmentHomeHeaderBinding {
        return TqFragmentHomeHeaderBinding.inflate(inflater, container, false)
    }

    override fun initLayout() {
        binding!!.homeTopAboutIv.setOnClickListener(this)
        binding!!.homeTopCityLayout.setOnClickListener(this)
        binding!!.homeTopShareIv.setOnClickListener(this)
        binding!!.homeTopRedIv.setOnClickListener(this)
        binding!!.topNewsBar.newTopRefreshIv.setOnClickListener(this)
        // Once share is hidden here, the style branches below skip changing its image.
        if (!isShareEnabled) {
            binding!!.homeTopShareIv.visibility = View.GONE
        }
        when (type) {
            DEFAULT_TYPE -> {
                binding!!.homeTopLocationIv.setImageResource(R.drawable.ygs)
                binding!!.selectedLocation.setTextColor(resources.getColor(com.qq.e.R.color.white))
                if (isShareEnabled) {
                    binding!!.homeTopShareIv.setImageResource(R.drawable.uud)
                }
                binding!!.homeTopAboutIv.setImageResource(R.drawable.cs9)
                WindowStyleUtil.setup(
                    requireActivity(),
                    false
                )
            }
            1 -> {
                binding!!.homeTopLocationIv.setImageResource(R.drawable.hiw)
                binding!!.selectedLocation.setTextColor(resources.getColor(com.qq.e.R.color.black))
                if (isShareEnabled) {
                    binding!!.homeTopShareIv.setImageResource(R.drawable.m4e)
                }
                binding!!.homeTopAboutIv.setImageResource(R.drawable.b72)
                WindowStyleUtil.setup(
                    requireActivity(),
                    true
                )
            }
            else -> {}
        }

        // 观察本地选中
        CityLocationManager.currentCityInfoLive.observe(
            viewLifecycleOwner, SelectedLocationObserver(this)
        )
        viewModel?.scrollStateOverride!!.observe(
            viewLifecycleOwner, WeatherStateObserver(this)
        )
        //======如果是第一个header需要判断是否需要处理header======
        if (type == DEFAULT_TYPE) {
            // For the default header, any override already held is applied at once; a null value
            // keeps the style set by the when block above.
            viewModel?.scrollStateOverride?.let {
                (it.value as HeaderScrollState?)?.let { currentState ->
                    updateHeaderStyle(
                        currentState
                    )
                }
            }
        }
        // Switch between the header bar and the news bar as the scroll mode changes
        viewModel?.scrollMode?.let {
            it.observe(viewLifecycleOwner) { mode ->
                when ((mode as ScrollMode).ordinal) {
                    0 -> {
                        binding!!.homeTopBar.visibility = View.VISIBLE
                        binding!!.topNewsBar.newTopLayout.visibility = View.GONE
                    }
                    1 -> {
                        binding!!.homeTopBar.visibility = View.GONE
                        binding!!.topNewsBar.newTopLayout.visibility = View.VISIBLE
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onClick(v: View) {
        if (v == binding!!.homeTopAboutIv) {
            openPathWithExtra(
                requireContext(),
                "/open/activity/container_title",
                "/open/fragment/about"
            )
        } else if (v == binding!!.homeTopRedIv) {
            // The H5 component is looked up only while an Activity is attached, and a null route
            // result does nothing. The click event is logged in every case.
            if (activity is Activity) {
                val component = Router.navigate<H5Play>("/h5/play")
                component?.canPlay(requireContext())
            }
            onEvent("Z_today_red_click")
        } else if (v == binding!!.homeTopCityLayout) {
            onEvent("Z_today_city_click")
            openPath(
                requireContext(),
                "/city/fragment"
            )
        } else if (v == binding!!.homeTopShareIv) {
            onEvent("Z_today_share_click")
            // The shared data is the realtime display with the high and low copied from the first
            // item of the scroll-state envelope. Those values are written onto the display object
            // itself. If either value is null, no dialog opens.
            val display: WeatherDisplayWrap? = viewModel?.realtimeDisplay!!.value
            //当前的日数据
            val envelope: Envelope<*>? = viewModel?.scrollStateData!!.value
            val todayWeather = envelope?.items?.get(0) as WeatherDisplayWrap?
            if (display != null && todayWeather != null) {
                Log.e("====", "share: ")
                display.temperatureHigh = todayWeather.temperatureHigh
                display.temperatureLow = todayWeather.temperatureLow
                val shareFragment: BaseDialogFragment = ShareWeatherFragment(display)
                shareFragment.show(parentFragmentManager, "ShareFragment")
            }
        } else if (v == binding!!.topNewsBar.newTopRefreshIv) {
            // Refresh only posts true to loading; the reload is left to whatever observes that
            // flag.
            viewModel?.loading!!.postValue(true)
        }
    }

    /**
     * Above 0.5 alpha the dark set is applied only if isBlack is set; at or below 0.5 the light
     * set is applied only if isWrite is set. For example, alpha 0.8 with isBlack false leaves the
     * current style as it is, and alpha exactly 0.5 takes the else branch.
     */
    fun updateHeaderStyle(currentState: HeaderScrollState) {
        if (currentState.alpha > 0.5f) {
            if (currentState.isBlack) {
                if (isShareEnabled) {
                    binding!!.homeTopShareIv.setImageResource(R.drawable.m4e)
                }
                binding!!.homeTopAboutIv.setImageResource(R.drawable.b72)
                binding!!.homeTopLocationIv.setImageResource(R.drawable.hiw)
                binding!!.selectedLocation.setTextColor(resources.getColor(com.qq.e.R.color.black))
                WindowStyleUtil.setup(requireActivity(), true)
            }
        } else {
            if (currentState.isWrite) {
                binding!!.selectedLocation.setTextColor(resources.getColor(com.qq.e.R.color.white))
                if (isShareEnabled) {
                    binding!!.homeTopShareIv.setImageResource(R.drawable.uud)
                }
                binding!!.homeTopAboutIv.setImageResource(R.drawable.cs9)
                binding!!.homeTopLocationIv.setImageResource(R.drawable.ygs)
                WindowStyleUtil.setup(
                    requireActivity(),
                    false
                )
            }
        }
    }

    /**
     * This is read lazily because requireContext() throws until the fragment is attached; after
     * the first read the result is kept.
     */
    private val shareEnabled = lazyValue { requireContext().packageName == "com.mc.mrhtq.tq" }
    private val isShareEnabled: Boolean
        private get() = shareEnabled.value

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
