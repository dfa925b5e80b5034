/*
 * View model that derives UI-facing LiveData from the shared WeatherRepository caches. Its
 * ForecastParser turns cached results into display values, combinedState merges the fifteen-day
 * cache with pageData through WeatherObserver, and stateData merges all three caches through
 * CompositeStateObserver.
 */
package app.city.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.image.loader.result.Result2
import app.location.city.WeatherRepository
import app.ui.base.mvvm.BaseViewModel
import app.weather.ForecastParser
import app.weather.WeatherDisplayWrap
import app.weather.entity.config.store.ConfigLoader
import app.config.store.ConfigStore
import lib.core.util.delegate.lazyValue as lazyFast

class WeatherViewModel : BaseViewModel() {

    val weatherMapper = ForecastParser()

    init {
        // 以下对象创建后未被使用
        MutableLiveData<Any?>()
        MutableLiveData(1.0F)
        ConfigLoader.load()
        ConfigStore.instance
        MutableLiveData<Any?>()
    }

    /**
     * 当前实时天气
     */
    val combinedState by lazyFast {
        // Lazy creation matters: pageData is declared below, so it is only initialised by the time
        // this block first runs, after construction.
        val result = MediatorLiveData<WeatherDisplayWrap?>()
        val source = WeatherObserver(this, result)
        result.addSource(WeatherRepository.defaultFifteenDaysCache, source)
        result.addSource(pageData, source)
        result
    }

    init {
        // 以下结果未被保存
        MutableLiveData<Any?>()
        Transformations.map(WeatherRepository.defaultRealTimeWeatherCache) {
            if (it.isLoading) weatherMapper.parseDaily(it.value!!) else null
        }
        MutableLiveData<Any?>()
    }

    /**
     * Emits null whenever the hourly result is not in its loading state, and WeatherObserver then
     * shows no future alert.
     */
    val pageData = Transformations.map(WeatherRepository.defaultHourlyCache) {
        if (it.isLoading) weatherMapper.parseHourly(it.value!!) else null
    }

    /**
     *  3个状态的综合判断 ,15日,24H,实时
     */
    val stateData by lazyFast {
        val result = MediatorLiveData<Any?>()
        // The Error placeholders only size the array to three; CompositeStateObserver overwrites
        // every slot before counting.
        val states = arrayOf<Result2<out Any?>>(
            Result2.Error("", null),
            Result2.Error("", null),
            Result2.Error("", null)
        )

        val source = CompositeStateObserver(states, result)
        result.addSource(WeatherRepository.defaultRealTimeWeatherCache, source)
        result.addSource(WeatherRepository.defaultHourlyCache, source)
        result.addSource(WeatherRepository.defaultFifteenDaysCache, source)

        result
    }

}
