/*
 * Holds the weather screen's observable state: plain MutableLiveData fields that the UI writes and
 * reads, plus streams derived from WeatherRepository's shared caches. The derived streams run the
 * realtime and hourly caches through one ForecastParser and emit null unless the cached result
 * reports isLoading. Two lazily built MediatorLiveData instances combine several caches, each
 * through a single shared observer. The realtime display mediator is built on the first read of
 * realtimeDisplay, while mergeWeatherDatas works separately on realtimeDisplayLive.
 */
package app.weather.scroll

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.ui.base.mvvm.EventViewModel
import app.logs.xlog.Logger2
import app.image.loader.result.Result2
import app.weather.ForecastParser
import app.weather.SkyConLabel
import app.weather.ForecastSlot
import app.weather.WeatherData
import app.weather.WeatherDisplayWrap
import app.weather.DailyForecast
import app.weather.model.WeatherNewsEntity
import app.location.city.WeatherRepository
import app.weather.entity.forecast.DailyWeather
import app.weather.entity.forecast.ForecastResult
import app.weather.repository.imp.coroutines.WeatherRepositoryImp
import app.weather.repository.imp.coroutines.WeatherRepositoryProvider
import com.dn.cxs.dragonking.weather.widget.ScrollMode

open class WeatherViewModel: EventViewModel() {
    val event = MutableLiveData<Any>()
    val currentIndex = MutableLiveData<Int>()
    /** What the scroll listener writes is what the header observes. */
    val scrollState: MutableLiveData<ScrollState> get() = scrollStateOverride
    val alpha = MutableLiveData(1.0f)
    val loading = MutableLiveData<Boolean>()

    val scrollMode = MutableLiveData<ScrollMode>()
    val scrollStateOverride = MutableLiveData<Scroll>()
    /**
     * Created once per view model; as an inner class it writes straight into this instance's
     * scrollMode.
     */
    val headerStyle = HeaderStyle()

    /** The header follows the scroll mode: its own bar in DEFAULT, the news bar in COVER. */
    inner class HeaderStyle {
        fun updateHeaderStyle(mode: ScrollMode) {
            scrollMode.value = mode
        }
    }

    /**
     * A single parser serves every mapping below, and WeatherObserver also reaches it through this
     * property.
     */
    val weatherRepository: ForecastParser = ForecastParser()

    /**
     * Property initializers and init blocks run in declaration order, so these two are created
     * before the mappings declared below are built.
     */
    init {
        WeatherRepositoryImp.getInstance()
        WeatherRepositoryProvider.repositoryLazy.value
    }


    val blackMode = MutableLiveData<Boolean>()

    /** The news entry that the realtime card's tip scrolls and opens. */
    val realtimeWeatherLive = MutableLiveData<WeatherNewsEntity>()
    val realtimeWeather: LiveData<WeatherNewsEntity> = realtimeWeatherLive

    /** The bottom of the realtime card, as the card reports it once laid out. */
    val hourCount = MutableLiveData<Int>()

    val realtimeDisplayLive = MutableLiveData<WeatherDisplayWrap>()
    /**
     * The getter forces realtimeDisplayLazy, so the first read builds the mediator and registers
     * its sources, and later reads return that same mediator; nothing here feeds
     * realtimeDisplayLive.
     */
    val realtimeDisplay: LiveData<WeatherDisplayWrap>
        get() = realtimeDisplayLazy.value
    var cityName = ""

    fun refresh() {
    }

    val weatherStatus = MutableLiveData<DailyForecast>()
    val hourlyWeatherList= MutableLiveData<List<ForecastSlot>>(mutableListOf())
    /**
     * The mapping runs only while this LiveData is observed; a result with isLoading false maps to
     * null, and any other result is interpreted into a list.
     */
    val hourlyWeatherListData: LiveData<List<WeatherData>?> = Transformations.map(WeatherRepository.defaultRealTimeWeatherCache) { repositoryResponse: Result2<DailyWeather> ->
        if (repositoryResponse.isLoading) {
            weatherRepository.interpretWeatherData(repositoryResponse.value!!)
        } else null
    }

    /**
     * This maps the same realtime cache as above, but parseDaily turns it into a single forecast
     * instead of a list.
     */
    val scrollStateData: LiveData<DailyForecast?> = Transformations.map(WeatherRepository.defaultRealTimeWeatherCache) { repositoryResponse: Result2<DailyWeather> ->
        if (repositoryResponse.isLoading) {
            weatherRepository.parseDaily(repositoryResponse.value!!)
        } else null
    }

    val manyHourWeatherLive= MutableLiveData<SkyConLabel>()
    /**
     * WeatherObserver both listens to this stream and reads its current value, so an hourly update
     * triggers a rebuild and also supplies the alert text.
     */
    val manyHourWeatherData: LiveData<SkyConLabel?> = Transformations.map(WeatherRepository.defaultHourlyCache) { repositoryResponse: Result2<ForecastResult> ->
        if (repositoryResponse.isLoading) {
            weatherRepository.parseHourly(repositoryResponse.value!!)
        } else null
    }

    companion object{
        /**
         * This does nothing unless both manyHourWeatherLive and realtimeDisplayLive hold values.
         * It then sets the label's text on the current display and republishes a copy, and because
         * it assigns value it must run on the main thread.
         */
        fun mergeWeatherDatas(viewModel: WeatherViewModel){
            viewModel.manyHourWeatherLive.value?.let {
                Logger2.info("mergeWeatherDatas _manyHourWeather _manyHourWeather :"+ it)

                viewModel.realtimeDisplayLive.value?.let {_realtimeDisplay->
                    _realtimeDisplay.futureAlert= it.text
                    viewModel.realtimeDisplayLive.value =_realtimeDisplay.copy()
                    Logger2.info("mergeWeatherDatas _manyHourWeather _realtimeDisplay :"+ it)
                }
            }
        }
    }

    // Rebuilds the realtime display whenever the realtime cache or the hourly label changes.
    val realtimeDisplayLazy: Lazy<MediatorLiveData<WeatherDisplayWrap>> = lazy {
        val mediator = MediatorLiveData<WeatherDisplayWrap>()
        val factory = WeatherObserver(this@WeatherViewModel, mediator)
        mediator.addSource(WeatherRepository.defaultFifteenDaysCache, factory)
        // Both sources share one observer, so an emission from either rebuilds the display from
        // the current state of both.
        mediator.addSource(manyHourWeatherData, factory)

        mediator
    }

    val sourcesLazy: Lazy<MediatorLiveData<*>> = lazy {
        val liveData = MediatorLiveData<Any?>()
        // Each source starts out as an empty error result.
        val sources = arrayOfNulls<Result2<*>>(3)
        for (i in sources.indices) {
            sources[i] = Result2.Error<Any>("", null)
        }

        // requireNoNulls passes because the loop above filled all three slots, one for each cache
        // registered below.
        val factory = CompositeStateObserver(sources.requireNoNulls(), liveData)
        // All three caches report to the same observer, which receives the slot array together
        // with this mediator.
        liveData.addSource(WeatherRepository.defaultFifteenDaysCache, factory)
        liveData.addSource(WeatherRepository.defaultHourlyCache, factory)
        liveData.addSource(WeatherRepository.defaultRealTimeWeatherCache, factory)
        liveData
    }
}
