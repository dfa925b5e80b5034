/*
 * Draws the weather background for the activity-shared WeatherViewModel. A caller passes a
 * WeatherDisplayWrap to updateBgView, which maps its weatherCode onto one of six groups. Three
 * groups (sunny, rain and default) play a looping Lottie animation from the assets, while cloudy,
 * dust and snow show a fixed drawable. The group last applied is kept in the view's tag, so
 * repeated updates in the same group leave the view alone.
 */
package com.dn.cxs.dragonking.weather.ui.home.view.fragment

import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieDrawable
import app.ui.base.mvvm.BaseDataBindingFragment
import app.weather.WeatherDisplayWrap
import app.weather.scroll.WeatherViewModel
import com.dn.cxs.dragonking.weather.databinding.WeatherBgBinding
import net.ksandroidtyb.fgfctsspeed.cmx.R

class WeatherBgFragment : BaseDataBindingFragment<WeatherBgBinding, WeatherViewModel>() {
    override fun getViewModel(): WeatherViewModel {
        return ViewModelProvider(requireActivity()).get(WeatherViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_weather_bg
    }

    override fun initData() {
    }

    override fun initView() {
    }

    /**
     * For example, "FOG" and then "CLOUDY" both map to "cloudy", so the second call does nothing.
     * "CLEAR_DAY" and then an unlisted code change the tag from "sunny" to "default", so the same
     * sunny animation is loaded and started again. Codes are matched exactly, so any other
     * spelling falls to the default branch.
     */
    fun updateBgView(data: WeatherDisplayWrap) {
        val binding = mBinding
        // The view's tag holds the current background, so it is only reset when the weather type changes
        when (data.weatherCode) {
            "CLEAR_DAY", "CLEAR_NIGHT" -> {
                // The tag check guards the whole branch, so the asset folder must be set before
                // setAnimation for the images to load from weather/sunny/images.
                if (binding.lottieView.tag != "sunny") {
                    binding.lottieView.clearAnimation()
                    binding.lottieView.tag = "sunny"
                    binding.lottieView.setImageAssetsFolder("weather/sunny/images")
                    binding.lottieView.setAnimation("weather/sunny/data.json")
                    binding.lottieView.speed = 1.0f
                    // INFINITE with RESTART replays from the first frame on every loop, and does
                    // not play in reverse.
                    binding.lottieView.repeatCount = LottieDrawable.INFINITE
                    binding.lottieView.repeatMode = LottieDrawable.RESTART
                    binding.lottieView.playAnimation()
                }
            }
            "PARTLY_CLOUDY_DAY", "PARTLY_CLOUDY_NIGHT", "FOG", "CLOUDY" -> {
                if (binding.lottieView.tag != "cloudy") {
                    binding.lottieView.tag = "cloudy"
                    binding.lottieView.clearAnimation()
                    // A static drawable replaces what the view was showing, and the tag records
                    // that state for the next comparison.
                    binding.lottieView.setImageResource(R.drawable.bg_weather_cloudy)
                }
            }
            "LIGHT_HAZE", "MODERATE_HAZE", "DUST",
            "SAND", "WIND", "HEAVY_HAZE" -> {
                if (binding.lottieView.tag != "dust") {
                    binding.lottieView.tag = "dust"
                    binding.lottieView.clearAnimation()
                    binding.lottieView.setImageResource(R.drawable.bg_weather_dust)
                }
            }
            "LIGHT_RAIN", "MODERATE_RAIN", "HEAVY_RAIN", "STORM_RAIN" -> {
                // Rain uses its own asset folder and JSON but the same speed and loop settings as
                // the sunny branch.
                if (binding.lottieView.tag != "rain") {
                    binding.lottieView.tag = "rain"
                    binding.lottieView.clearAnimation()
                    binding.lottieView.setImageAssetsFolder("weather/rain/images")
                    binding.lottieView.setAnimation("weather/rain/data.json")
                    binding.lottieView.speed = 1.0f
                    binding.lottieView.repeatCount = LottieDrawable.INFINITE
                    binding.lottieView.repeatMode = LottieDrawable.RESTART
                    binding.lottieView.playAnimation()
                }
            }
            "LIGHT_SNOW", "MODERATE_SNOW", "HEAVY_SNOW", "STORM_SNOW" -> {
                if (binding.lottieView.tag != "snow") {
                    binding.lottieView.tag = "snow"
                    binding.lottieView.clearAnimation()
                    binding.lottieView.setImageResource(R.drawable.bg_weather_snow)
                }
            }
            else -> {
                // The default branch reuses the sunny assets but keeps its own tag, so moving
                // between "sunny" and "default" reloads the animation even though it looks the
                // same.
                if (binding.lottieView.tag != "default") {
                    binding.lottieView.tag = "default"
                    binding.lottieView.clearAnimation()
                    binding.lottieView.setImageAssetsFolder("weather/sunny/images")
                    binding.lottieView.setAnimation("weather/sunny/data.json")
                    binding.lottieView.speed = 1.0f
                    binding.lottieView.repeatCount = LottieDrawable.INFINITE
                    binding.lottieView.repeatMode = LottieDrawable.RESTART
                    binding.lottieView.playAnimation()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
