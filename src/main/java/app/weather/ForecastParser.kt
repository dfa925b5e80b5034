/*
 * Turns raw forecast entities into display models: hourly rows, daily rows, the day and night
 * halves of each day, chart rows for a multi-day view, and the current conditions. The hourly and
 * daily parsers walk the skycon list by index and read the temperature, wind, air-quality, astro
 * and life-index lists at the same index, so those lists must be at least as long as skycon. Date
 * strings go through the shared isoFormatter and then into a Calendar. interpretWeatherData builds
 * on parseDailyItems to label each day against today. A date that does not match the pattern
 * raises ParseException and stops the whole call.
 */
package app.weather

import app.weather.entity.forecast.DailyWeather
import app.weather.entity.forecast.ForecastResult
import app.weather.entity.forecast.RealtimeWeather
import app.weather.model.daily.SkyConDescriptions
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.math.roundToInt

/**
 * The only state is the three formatters below; every parse method builds fresh result objects on
 * each call.
 */
class ForecastParser {

    // SimpleDateFormat is not thread-safe, so access to these two instances is synchronized below.
    @JvmField
    val isoFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mmZ")
    @JvmField
    val shortFormatter = SimpleDateFormat("MM/dd")
    /**
     * "#.#" keeps at most one decimal and drops a trailing zero, e.g. 101.0 formats as "101".
     */
    @JvmField
    val pressureFormatter = DecimalFormat("#.#")

    /**
     * Builds one WeatherDisplayWrap per skycon entry. When skycon is null the loop runs zero
     * times, and an empty list is returned with data still set to raw.
     */
    fun parseHourly(raw: ForecastResult): SkyConLabel {
        val size = raw.skycon?.size ?: 0
        val hourlyList = ArrayList<WeatherDisplayWrap>(size)
        val hourlyForecast = SkyConLabel()
        hourlyForecast.items = hourlyList
        for (i in 0 until size) {
            val wrap = WeatherDisplayWrap()
            val item = raw.skycon!![i]
            // parse throws ParseException when item.datetime does not match the pattern, which aborts
            // the whole list.
            synchronized(isoFormatter) {
                wrap.date = isoFormatter.parse(item.datetime)
            }
            wrap.calendar = Calendar.getInstance().also {
                it.timeInMillis = wrap.date!!.time
            }
            // There is no zero padding: an entry at 09:xx gives "9:00" and one at 14:xx gives
            // "14:00". The hour is read in the default time zone, because Calendar.getInstance is
            // used.
            wrap.hour = "${wrap.calendar!!.get(Calendar.HOUR_OF_DAY)}:00"
            wrap.weatherCode = item.value!!
            wrap.weatherName = SkyConDescriptions.toDescription(item.value!!)
            // Wind and temperature are read at the skycon index, so a shorter list throws
            // IndexOutOfBoundsException.
            val wind = raw.wind!![i]
            wrap.windDirect = WeatherFormatter.windDirection(wind.direction)
            wrap.windLv = WeatherFormatter.getWindForce(wind.speed)
            wrap.wind = WeatherFormatter.getWindScaleName(wind.speed)
            // The value is rounded once so tempLv and temperature agree, e.g. 23.5 becomes 24 for
            // both.
            wrap.tempLv = raw.temperature!![i].value!!.roundToInt()
            wrap.temperature = wrap.tempLv.toString()
            hourlyList.add(wrap)
        }
        hourlyForecast.data = raw
        return hourlyForecast
    }

    /**
     * Fills one display row per skycon entry with temperature range, wind, air quality, date, sky
     * condition, sun times, life indexes and humidity, and sets data to raw.
     */
    fun parseDaily(raw: DailyWeather): DailyForecast {
        val size = raw.skycon?.size ?: 0
        val dailyList = ArrayList<WeatherDisplayWrap>(size)
        val dayList = ArrayList<WeatherDisplayWrap>(size)
        val nightList = ArrayList<WeatherDisplayWrap>(size)
        val dailyForecast = DailyForecast()
        dailyForecast.items = dailyList
        for (i in 0 until size) {
            val wrap = WeatherDisplayWrap()
            val minTemp = raw.temperature!![i].min!!.roundToInt()
            val maxTemp = raw.temperature!![i].max!!.roundToInt()
            wrap.tempLowLv = minTemp
            wrap.tempHighLv = maxTemp
            wrap.temperatureLow = minTemp.toString()
            wrap.temperatureHigh = maxTemp.toString()

            wrap.wind =
                WeatherFormatter.getWindScaleName(raw.wind!![i].avg!!.speed)

            wrap.windLv =
                WeatherFormatter.getWindForce(raw.wind!![i].avg!!.speed)

            wrap.windDirect =
                WeatherFormatter.windDirection(raw.wind!![i].avg!!.direction)

            // Air quality may be absent as a whole, but when the aqi list exists it must have an
            // entry with a non-null avg at every index.
            raw.airQuality?.aqi?.let {
                wrap.airQualityLv = it[i].avg!!.chn.roundToInt()
                wrap.airQuality =
                    WeatherFormatter.getPollutionLevel(wrap.airQualityLv)
            }

            val item = raw.skycon!![i]
            // The pattern requires a time and an offset, so item.date must be a full timestamp
            // rather than a bare date. shortFormatter then reduces it to a two-digit month and
            // day.
            synchronized(isoFormatter) {
                wrap.date = isoFormatter.parse(item.date)
            }
            synchronized(shortFormatter) {
                wrap.day = shortFormatter.format(wrap.date)
            }
            wrap.calendar = Calendar.getInstance().also {
                it.timeInMillis = wrap.date!!.time
            }
            wrap.weatherCode = item.value!!
            wrap.weatherName = SkyConDescriptions.toDescription(item.value!!)
            // A null astro entry leaves the sunrise and sunset fields unset instead of failing,
            // but astro itself must be non-null.
            raw.astro!![i]?.let {
                wrap.sunRiseTime = it.sunrise.time
                wrap.sunSetTime = it.sunset.time
            }
            // Each life-index field falls back to an empty string when its list, its entry or its
            // desc is missing.
            wrap.uv = raw.lifeIndex?.ultraviolet?.get(i)?.desc.orEmpty()
            wrap.comfortLv = raw.lifeIndex?.comfort?.get(i)?.desc.orEmpty()
            wrap.coldLv = raw.lifeIndex?.coldRisk?.get(i)?.desc.orEmpty()
            wrap.dressingLv = raw.lifeIndex?.dressing?.get(i)?.desc.orEmpty()
            wrap.carWashingLv = raw.lifeIndex?.carWashing?.get(i)?.desc.orEmpty()
            // The first three indexes get fixed labels for today, tomorrow and the day after.
            // Later indexes use whatever lunarDate the wrap already holds.
            wrap.dayWord = when (i) {
                0 -> "今天"
                1 -> "明天"
                2 -> "后天"
                else -> wrap.lunarDate
            }
            raw.humidity?.get(i)?.let {
                it.avg?.let {
                    // Humidity arrives as a fraction: 0.63 becomes "63%".
                    wrap.humidity = "${(it * 100).roundToInt()}%"
                }
            }
            dailyList.add(wrap)
            // The day half reads skycon08h20h and the night half reads skycon20h32h at the same
            // index, so both lists must be as long as skycon.
            dayList.add(parseDayNightItemSimple(raw, true, i))
            nightList.add(parseDayNightItemSimple(raw, false, i))
        }
        dailyForecast.data = raw
        return dailyForecast
    }

    /**
     * Fills a ForecastSlot per day the same way parseDaily does, then adds the day-half and
     * night-half sky conditions. It returns only the list, with no wrapper object.
     */
    fun parseDailyItems(raw: DailyWeather): List<ForecastSlot> {
        val dailyList = ArrayList<ForecastSlot>()
        for (i in 0 until (raw.skycon?.size ?: 0)) {
            val wrap = ForecastSlot()
            val minTemp = raw.temperature!![i].min!!.roundToInt()
            val maxTemp = raw.temperature!![i].max!!.roundToInt()
            wrap.tempLow = minTemp
            wrap.tempHigh = maxTemp
            wrap.temperatureLow = minTemp.toString()
            wrap.temperatureHigh = maxTemp.toString()

            wrap.wind =
                WeatherFormatter.getWindScaleName(raw.wind!![i].avg!!.speed)

            wrap.windLv =
                WeatherFormatter.getWindForce(raw.wind!![i].avg!!.speed)

            wrap.windDirect =
                WeatherFormatter.windDirection(raw.wind!![i].avg!!.direction)

            raw.airQuality?.aqi?.let {
                wrap.aqi = it[i].avg!!.chn.roundToInt()
                wrap.aqiLevel =
                    WeatherFormatter.getPollutionLevel(wrap.aqi)
            }

            val item = raw.skycon!![i]
            synchronized(isoFormatter) {
                wrap.date = isoFormatter.parse(item.date)
            }
            synchronized(shortFormatter) {
                wrap.day = shortFormatter.format(wrap.date)
            }
            wrap.calendar = Calendar.getInstance().also {
                it.timeInMillis = wrap.date!!.time
            }
            wrap.weatherCode = item.value!!
            wrap.weatherName = SkyConDescriptions.toDescription(item.value!!)
            raw.astro!![i]?.let {
                wrap.sunRiseTime = it.sunrise.time
                wrap.sunSetTime = it.sunset.time
            }
            wrap.uv = raw.lifeIndex?.ultraviolet?.get(i)?.desc.orEmpty()
            wrap.comfortLv = raw.lifeIndex?.comfort?.get(i)?.desc.orEmpty()
            wrap.coldLv = raw.lifeIndex?.coldRisk?.get(i)?.desc.orEmpty()
            wrap.dressingLv = raw.lifeIndex?.dressing?.get(i)?.desc.orEmpty()
            wrap.carWashingLv = raw.lifeIndex?.carWashing?.get(i)?.desc.orEmpty()
            raw.humidity?.get(i)?.let {
                it.avg?.let {
                    wrap.humidity = "${(it * 100).roundToInt()}%"
                }
            }

            // From here date is overwritten twice. Afterwards date and calendar hold the night
            // entry's time, while day keeps the month/day text from the daily skycon date.
            // weatherCode and weatherName hold the day-half condition.
            val dayItems = raw.skycon08h20h!!
            val nightItems = raw.skycon20h32h!!
            val dayItem = dayItems[i]
            synchronized(isoFormatter) {
                wrap.date = isoFormatter.parse(dayItem.date)
            }
            wrap.weatherCode = dayItem.value!!
            wrap.weatherName = SkyConDescriptions.toDescription(dayItem.value!!)

            val nightItem = nightItems[i]
            synchronized(isoFormatter) {
                wrap.date = isoFormatter.parse(nightItem.date)
            }
            wrap.calendar = Calendar.getInstance().also {
                it.timeInMillis = wrap.date!!.time
            }
            wrap.nightWeatherCode = nightItem.value!!
            wrap.nightWeatherName = SkyConDescriptions.toDescription(nightItem.value!!)
            dailyList.add(wrap)
        }
        return dailyList
    }


    /** The daily rows as the 15-day chart shows them, labelled against today's date. */
    fun interpretWeatherData(raw: DailyWeather): List<WeatherData> {
        // today is local midnight of the current day. weekdays is indexed by DAY_OF_WEEK minus
        // one, because Calendar numbers Sunday as 1.
        val today = startOfDay(Calendar.getInstance())
        val weekdays = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")
        return parseDailyItems(raw).map { slot ->
            WeatherData().apply {
                // calendar holds the night entry's time from parseDailyItems. startOfDay reduces
                // it to its date before the difference is taken.
                val day = slot.calendar!!
                // Whole days from today, rounded so that a daylight-saving hour does not count.
                val days = Math.round((startOfDay(day) - today) / 86_400_000.0)
                // Across a spring-forward change, two midnights are 23 hours apart, or 0.958 days,
                // which rounds to 1. A slot dated yesterday gives -1 and gets the yesterday label;
                // every other offset gets a weekday name.
                week = when (days) {
                    -1L -> "昨天"
                    0L -> "今天"
                    else -> weekdays[day.get(Calendar.DAY_OF_WEEK) - 1]
                }
                date = slot.day.toString()
                dayWeather = slot.weatherName.toString()
                nightWeather = slot.nightWeatherName.toString()
                weatherCode = slot.weatherCode.toString()
                nightWeatherCode = slot.nightWeatherCode.toString()
                // The same rounded high and low are copied into three pairs of fields.
                highTemp = slot.tempHigh
                lowTemp = slot.tempLow
                temperatureHigh = slot.tempHigh
                temperatureLow = slot.tempLow
                highTempValue = slot.tempHigh
                lowTempValue = slot.tempLow
                apiCode = slot.aqiLevel.toString()
            }
        }
    }

    /**
     * Works on a clone so the caller's Calendar keeps its time. The result is the epoch
     * milliseconds of local midnight on that calendar's date.
     */
    private fun startOfDay(calendar: Calendar): Long = (calendar.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /**
     * Builds the day half (isDay true) or the night half of day i. Here day holds the raw date
     * string, unparsed, unlike the month/day text that parseDaily stores.
     */
    @Throws(ParseException::class)
    fun parseDayNightItemSimple(
        raw: DailyWeather,
        isDay: Boolean,
        i: Int
    ): WeatherDisplayWrap {
        val item = (if (isDay) raw.skycon08h20h!! else raw.skycon20h32h!!)[i]
        val wrap = WeatherDisplayWrap()
        wrap.day = item.date
        synchronized(isoFormatter) {
            wrap.date = isoFormatter.parse(item.date)
        }
        wrap.calendar = Calendar.getInstance().also {
            it.timeInMillis = wrap.date!!.time
        }
        wrap.weatherCode = item.value!!
        wrap.weatherName = SkyConDescriptions.toDescription(item.value!!)
        return wrap
    }

    /**
     * Maps the realtime block field by field with no index lookups. Only the cold-risk, dressing
     * and car-washing descriptions get an empty-string fallback.
     */
    fun parseNow(raw: RealtimeWeather): WeatherDisplayWrap {
        val wrap = WeatherDisplayWrap()
        wrap.tempLv = raw.temperature.roundToInt()
        wrap.temperature = wrap.tempLv.toString()
        wrap.weatherCode = raw.skycon
        wrap.weatherName = raw.skyconDescription
        wrap.humidity = "${(raw.humidity * 100).roundToInt()}%"

        // Pressure is divided by 1000 and shown with at most one decimal, so 101325 becomes
        // "101.3kPa".
        wrap.pressure = "${pressureFormatter.format(raw.pressure / 1000f)}kPa"

        wrap.windDirect =
            WeatherFormatter.windDirection(raw.wind.direction)

        wrap.windLv =
            WeatherFormatter.getWindForce(raw.wind.speed)

        wrap.wind =
            WeatherFormatter.getWindScaleName(raw.wind.speed)

        wrap.visibility = "${raw.visibility}"

        // A missing aqi or chn value counts as 0 before the pollution level is looked up.
        wrap.airQualityLv = raw.airQuality.aqi?.chn?.roundToInt() ?: 0
        wrap.airQuality =
            WeatherFormatter.getPollutionLevel(wrap.airQualityLv)

        val ultraviolet = raw.lifeIndex.ultraviolet.index
        // The UV index is clamped into the table: below 0 uses entry 0, and past the end uses the
        // last entry. For example, an index of 12 with a six-entry table gives index 5.
        wrap.uv =
            WeatherFormatter.intensityLevels[if (ultraviolet < 0) 0 else if (ultraviolet < WeatherFormatter.intensityLevels.size) ultraviolet else WeatherFormatter.intensityLevels.lastIndex]
        wrap.comfortLv = raw.lifeIndex.comfort.desc

        wrap.coldLv = raw.lifeIndex.coldRisk.desc.orEmpty()
        wrap.dressingLv = raw.lifeIndex.dressing.desc.orEmpty()
        wrap.carWashingLv = raw.lifeIndex.carWashing.desc.orEmpty()
        return wrap
    }
}
