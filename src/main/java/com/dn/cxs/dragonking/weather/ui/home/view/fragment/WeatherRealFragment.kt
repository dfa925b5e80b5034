/*
 * Shows current weather, today's temperature range and a scrolling headline from a ViewModel
 * shared with the host activity, and reads a spoken weather summary aloud when the speaker view is
 * tapped. initObserver binds three LiveData streams to views. initView wires the speaker click,
 * which builds text from the latest values of those streams plus the hourly forecast and current
 * city, then hands it to TTSManager, whose progress callbacks start and pause the speaker
 * animation. A view-lifecycle observer stops playback, scrolling and the animation on pause and
 * stop, and onResume asks the model to refresh.
 */
package com.dn.cxs.dragonking.weather.ui.home.view.fragment

import android.os.Handler
import android.os.Looper
import android.speech.tts.UtteranceProgressListener
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.bgm.BgmService
import app.debug.cache.EventBus
import app.location.city.CityLocationManager
import app.logs.xlog.Logger2
import app.ui.base.mvvm.BaseDataBindingFragment
import app.ui.toast.ToastUtil
import app.util.message.MessageBuilder
import app.web.client.DownloadRouter
import app.weather.WeatherDisplayWrap
import app.weather.WeatherEnvelope
import app.weather.WeatherFormatter
import com.dn.cxs.dragonking.weather.databinding.DrawItemStats
import app.weather.model.WeatherNewsEntity
import app.weather.scroll.TextConsumer
import app.weather.scroll.WeatherViewModel
import app.weather.ui.bindWeatherIconModel
import app.weather.ui.ifEmptyOrDashes
import app.weather.ui.ifEmptyOrDefault
import app.weather.ui.setBackgroundWeatherIcon
import com.dn.cxs.dragonking.weather.widget.TTSManager
import java.util.Date
import net.ksandroidtyb.fgfctsspeed.cmx.R

class WeatherRealFragment : BaseDataBindingFragment<DrawItemStats, WeatherViewModel>() {



    /**
     * Initializes the TTSManager singleton against the view lifecycle and registers a progress
     * listener. Its callbacks may arrive on a non-main thread, and views may only be touched on
     * the UI thread, so each callback either runs directly or posts to the main looper.
     */
    private fun initTTS() {

        TTSManager.getInstance().initialize(requireContext(),viewLifecycleOwner)
        TTSManager.getInstance().setProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String?) {
                Logger2.info("WeatherRealFragment TTSManager onStart")
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    mBinding.mrhtqVolumeLayout.playAnimation();
                } else {
                    Handler(Looper.getMainLooper()).post(Runnable {
                        mBinding.mrhtqVolumeLayout.playAnimation()
                    })
                }
            }

            // onDone and onError both pause the animation, so it stops whether the utterance
            // finishes or fails.
            override fun onDone(utteranceId: String?) {
                Logger2.info("WeatherRealFragment TTSManager onDone")

                if (Looper.myLooper() == Looper.getMainLooper()) {
                    mBinding.mrhtqVolumeLayout.pauseAnimation();
                } else {
                    Handler(Looper.getMainLooper()).post(Runnable {
                        mBinding.mrhtqVolumeLayout.pauseAnimation()
                    })
                }
            }

            override fun onError(utteranceId: String?) {
                Logger2.info("WeatherRealFragment TTSManager onError")

                if (Looper.myLooper() == Looper.getMainLooper()) {
                    mBinding.mrhtqVolumeLayout.pauseAnimation();
                } else {
                    Handler(Looper.getMainLooper()).post(Runnable {
                        mBinding.mrhtqVolumeLayout.pauseAnimation()
                    })
                }
            }


        })

    }


    /**
     * When true, the next onResume clears it and skips one refresh.
     */
    private var isFirst = false
    /**
     * Scoping the provider to the activity gives every fragment of that activity the same
     * WeatherViewModel instance.
     */
    override fun getViewModel(): WeatherViewModel {
            val activity = requireActivity()
            return ViewModelProvider(activity).get(WeatherViewModel::class.java)
        }

    override fun getLayoutId(): Int {
        return R.layout.ahn
    }

    override fun initObserver() {
        super.initObserver()
        // Each non-null realtime value rewrites all the current-weather views, and null emissions
        // are ignored. Wind text joins direction and level, for example "东风" and 3 give "东风3级".
        // Only the direction falls back to dashes, and the level is appended as it is. The speaker
        // layout is shown only once data has arrived.
        mModel.realtimeDisplay.observe(this,  object : Observer<WeatherDisplayWrap> {
            override fun onChanged(realtimeDisplay: WeatherDisplayWrap?) {

                realtimeDisplay?.let {
                    mBinding.mrhtqExcellentTv.setText(" " + it.airQuality.ifEmptyOrDefault("--"))
                    mBinding.mrhtqNowTempTv.setText(it.temperature.ifEmptyOrDashes() + "°")
                    mBinding.mrhtqWeatherNameTv.setText(it.weatherName.ifEmptyOrDashes())
                    mBinding.mrhtqWinTv.setText(
                        it.windDirect.ifEmptyOrDashes() + it.windLv + "级"
                    )
                    mBinding.mrhtqHumidityTv.setText(it.humidity.ifEmptyOrDashes())
                    mBinding.mrhtqWeatherIv.bindWeatherIconModel(it)
                    mBinding.mrhtqVolumeLayout.visibility = View.VISIBLE
                    mBinding.ivBgTitle.setBackgroundWeatherIcon(it)
                }
            }
        })
        // Treats the first forecast item as today. items must be non-null and non-empty, or the
        // index throws. For example, a low of 18 and a high of 26 show "18度~26度".
        mModel.scrollStateData.observe(this, object : Observer<WeatherEnvelope?>{
            override fun onChanged(streamEnvelope: WeatherEnvelope?) {
                streamEnvelope?.let {
                    val todayForecast = it.items!![0]
                    if (todayForecast != null) {
                        mBinding.mrhtqTempRangTv.text =
                            "" + todayForecast.temperatureLow + "度~" + todayForecast.temperatureHigh + '度'
                    }
                }
            }
        })

        // A repeated emission reuses a live scroll thread instead of starting another. The thread
        // is replaced only when none exists or the old one has stopped.
        mModel.realtimeWeather.observe(this, object  : Observer<WeatherNewsEntity>{
            override fun onChanged(oo: WeatherNewsEntity?) {
                val view = mBinding.tipView
                view.visibility = View.VISIBLE
                view.setText(oo!!.title)
                // Start the marquee scrolling unless it is already running
                val scrollThread = view.drawThread
                if (scrollThread == null || !scrollThread.running) {
                    val newThread = view.ScrollThread(view.surfaceHolder)
                    view.drawThread = newThread
                    newThread.start()
                }
                // The url is kept as cityName. A null url becomes empty, which makes the headline
                // click in initView do nothing.
                mModel.cityName = oo.url ?: ""

            }

        })

    }

    override fun initData() {

    }

    override fun initView() {
        // Reads the latest snapshot of each LiveData at click time, so the spoken text reflects
        // whatever was last emitted.
        mBinding.mrhtqVolumeLayout.setOnClickListener {
            EventBus.logEvent("Z_weather_listen_click")
            val manyHourEnvelope = mModel.manyHourWeatherData.value;
            val realtimeDisplay = mModel.realtimeDisplay.value;
            val tempRangEnvelope = mModel.scrollStateData.value;
            var manyTempPair: Pair<String, String>? = null;
            val tempRangWeatherForecast = tempRangEnvelope?.items?.firstOrNull()
            // The pair holds the weather names of the first and last hourly items. It stays null
            // when hourly data is missing or empty, which later blocks the summary.
            if (manyHourEnvelope != null) {
                val manyHourWeatherForecast = manyHourEnvelope?.items
                if (manyHourWeatherForecast != null && !manyHourWeatherForecast.isEmpty()) {
                    val startWeatherForecastWeatherName = manyHourWeatherForecast!![0].weatherName.toString()
                    val endWeatherForecastWeatherName = manyHourWeatherForecast[manyHourWeatherForecast.size - 1].weatherName.toString()
                    manyTempPair = Pair(startWeatherForecastWeatherName, endWeatherForecastWeatherName);
                }
            }
            var content = "";
            // The summary is built only when today's forecast, the realtime display, the city
            // info, the hourly envelope and the pair are all present. Otherwise content stays
            // empty.
            if (tempRangWeatherForecast != null && realtimeDisplay != null) {
                val cityInfo = CityLocationManager.currentCityInfoLive.value;
                if (cityInfo != null && manyHourEnvelope != null && manyTempPair != null) {
                    // The city wrapper's inner value must be non-null here.
                    val cityAddress = cityInfo.value!!.formatAddress
                    val formatDate = WeatherFormatter.formatDate(Date(System.currentTimeMillis()), "HH");
                    // The "HH" pattern yields 0 to 23. Hours 0 through 18 take the daytime phrase,
                    // and 19 through 23 take the evening one. For example, 20:15 gives 20 and the
                    // second phrase.
                    val nowHour = formatDate.toInt()
                    val stringBuilder = StringBuffer()
                    stringBuilder.append("下面为您播报天气内容,");
                    if (0 <= nowHour &&  nowHour <= 18) {
                        stringBuilder.append("今天白天至夜晚")
                    } else {
                        stringBuilder.append("今晚白天至明日白天")
                    }
                    stringBuilder.append(MessageBuilder.newBuilderPair(cityAddress, "最低温度")
                        .append(tempRangWeatherForecast.temperatureLow).append("度,最高温度")
                        .append(tempRangWeatherForecast.temperatureHigh).append("度,")
                        .toString())

                    // When the first and last hourly weather match, one name is spoken. Otherwise
                    // both names are joined with 转, for example 晴 then 多云.
                    if (manyTempPair.first == manyTempPair.second) {
                        stringBuilder.append(MessageBuilder.newBuilderFrom("天气")
                            .append(manyTempPair.first)
                            .append(',')
                            .toString())
                    } else {
                        stringBuilder.append(MessageBuilder.newBuilderFrom("天气")
                            .append(manyTempPair.first)
                            .append('转')
                            .append(manyTempPair.second)
                            .append(',')
                            .toString())
                    }
                    // Wind and air quality are inserted raw, with no dash fallback as used on
                    // screen.
                    stringBuilder.append("""${realtimeDisplay.windDirect}${realtimeDisplay.windLv}级,空气质量${realtimeDisplay.airQuality}""")
                    content = stringBuilder.toString()
                }

            }
            // A toast replaces speech whenever any needed input was missing.
            if (content.isEmpty()) {
                ToastUtil.showToast("语音播报遇到些问题");
            } else {
                TTSManager.getInstance().speak(content, TextConsumer);
            }

        }
        initTTS();
        // ON_PAUSE and ON_STOP run the same reset. It stops playback, halts the headline scroll
        // and marks its next run as a first loop, then rewinds the speaker animation to frame 0
        // and pauses it. Matching is done on the event's name string.
        viewLifecycleOwner.lifecycle.addObserver(object  : LifecycleEventObserver{
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                Logger2.info("当前生命周期-->" + event)
                when(event.name){
                    "ON_STOP" ->{
                        BgmService.stopPlayback(requireContext())
                        mBinding.tipView.stopScroll()
                        mBinding.tipView.firstLoop = true
                        mBinding.mrhtqVolumeLayout.setFrame(0)
                        mBinding.mrhtqVolumeLayout.pauseAnimation()
                    }
                    "ON_PAUSE" ->{
                        BgmService.stopPlayback(requireContext())
                        mBinding.tipView.stopScroll()
                        mBinding.tipView.firstLoop = true
                        mBinding.mrhtqVolumeLayout.setFrame(0)
                        mBinding.mrhtqVolumeLayout.pauseAnimation()
                    }
                }
            }
        })
        // The click acts only once a headline has supplied a non-empty cityName. It sets blackMode
        // before starting DownloadRouter with that value and "新闻".
        mBinding.tipView.setOnClickListener {
            EventBus.logEvent("Z_news_click")
            if (mModel.cityName.length > 0) {
                mModel.blackMode.value = true
                DownloadRouter.startDownload(
                    context, params = DownloadRouter.DownloadParams(mModel.cityName, "新闻")
                )
            }
        }
        // Publishes the card's current bottom edge, in pixels, to hourCount.
        val card = mBinding.mrhtqCardLayout
        val bottom = card.bottom
        mModel.hourCount.value = bottom
    }

    /**
     * Refreshes on every resume, except one skip while isFirst is set.
     */
    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
            return
        }
        requireActivity()
        mModel.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


}
