/*
 * Holds one weather reading or forecast entry as display-ready text plus a few integer levels,
 * mapped to short JSON keys through Gson's SerializedName. Properties marked Transient are skipped
 * by Gson, so the icon, relative day word, date objects, alert and the lazily filled text
 * properties exist only in memory and must be set or derived after parsing. Equality and hashing
 * are written by hand over a chosen subset of properties, and two of those reads go through
 * getters that can fill cached values as a side effect.
 */
package app.weather

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 以人可读的方式展示天气信息。
 */
data class WeatherDisplayWrap(

    /**
     * 气温等级。
     */
    @SerializedName("tlv")
    var tempLv: Int = 0,

    /**
     * 日高气温等级。
     */
    @SerializedName("thlv")
    var tempHighLv: Int = 0,

    /**
     * 日低气温等级。
     */
    @SerializedName("tllv")
    var tempLowLv: Int = 0,

    /**
     * 当前气温。
     */
    @SerializedName("t")
    var temperature: CharSequence = "",

    /**
     * 日低气温。
     */
    @SerializedName("tl")
    var temperatureLow: CharSequence = "",

    /**
     * 日高气温。
     */
    @SerializedName("th")
    var temperatureHigh: CharSequence = "",

    /**
     * 天气状态代码。
     */
    @SerializedName("wc")
    var weatherCode: CharSequence = "",

    /**
     * 天气状态名称。
     */
    @SerializedName("wn")
    var weatherName: CharSequence = "",

    /**
     * 湿度。
     */
    @SerializedName("hu")
    var humidity: CharSequence = "",

    /**
     * 大气压。
     */
    @SerializedName("pr")
    var pressure: CharSequence = "",

    /**
     * 风向。
     */
    @SerializedName("wd")
    var windDirect: CharSequence = "",

    /**
     * 风速。
     */
    @SerializedName("wi")
    var wind: CharSequence = "",

    /**
     * 风速等级（等级值）。
     */
    @SerializedName("wlv")
    var windLv: Int = 0,

    /**
     * 紫外线状况。
     */
    @SerializedName("uv")
    var uv: CharSequence = "",

    /**
     * 空气质量指数（数值）。
     */
    @SerializedName("aqilv")
    var airQualityLv: Int = 0,

    /**
     * 空气质量指数。
     */
    @SerializedName("aqi")
    var airQuality: CharSequence = "",

    /**
     * 能见度。
     */
    @SerializedName("vis")
    var visibility: CharSequence = "",

    /**
     * 日出时间。
     */
    @SerializedName("srt")
    var sunRiseTime: CharSequence = "",

    /**
     * 日落时间。
     */
    @SerializedName("sst")
    var sunSetTime: CharSequence = "",

    /**
     * 天气预警。
     */
    @Transient
    var futureAlert: CharSequence = "",

    @Transient
    var date: Date? = null,

    @Transient
    var calendar: Calendar? = null,

    /**
     * 时间。
     */
    @SerializedName("h")
    var hour: CharSequence = "",

    /**
     * 日期。
     */
    @SerializedName("d")
    var day: CharSequence = "",

    /**
     * 舒适度建议或评分。
     */
    @SerializedName("lifeLv")
    var comfortLv: CharSequence = "",

    /**
     * 感冒指数。
     */
    @SerializedName("coldLv")
    var coldLv: CharSequence = "",

    /**
     * 洗车指数。
     */
    @SerializedName("carWashingLv")
    var carWashingLv: CharSequence = "",

    /**
     * 穿衣建议。
     */
    @SerializedName("dressingLv")
    var dressingLv: CharSequence = ""
) {
    /**
     * 当前天气图标。
     */
    @Transient
    var weatherIcon: Int = 0

    /**
     * 日期的相对称呼，如“今天”。
     */
    @Transient
    var dayWord: String = ""

    /**
     * 每次读取时根据 [dayWord] 重新计算：今天、明天、后天为 true。
     */
    @Transient
    var isRelativeDay: Boolean = false
        get() {
            // Recomputed on every read from dayWord, so the backing field only mirrors the latest
            // read and callers cannot set it; for example dayWord "明天" yields true, while an empty
            // dayWord or a weekday name yields false.
            field = when (dayWord) {
                "今天", "明天", "后天" -> true
                else -> false
            }
            return field
        }
        private set

    /**
     * 为空时用当前日期填充并缓存。
     */
    @Transient
    var dateText: CharSequence = ""
        get() {
            // Only the empty case matters because the property type is non-null; once filled, the
            // text is kept, so an instance read again after midnight still shows the day of its
            // first read.
            if (field.isNullOrEmpty()) {
                // A new formatter is built on each miss with the default locale, so the trailing E
                // weekday name follows the device language while year, month and day keep the
                // Chinese unit characters from the pattern.
                val format = SimpleDateFormat("yyyy年MM月dd日 E")
                val now = Calendar.getInstance()
                field = format.format(now.time)
            }
            return field
        }
        private set

    /**
     * 为空且有 [calendar] 时由其生成并缓存。
     */
    @Transient
    var lunarDate: String = ""
        get() {
            // A value is stored only when calendar is non-null; with calendar unset the property
            // stays empty and the check repeats on each read, and assigning calendar after a value
            // is cached does not refresh it.
            if (field.isNullOrEmpty()) {
                calendar?.also {
                    field = WeatherFormatter.describeDay(it, false)
                }
            }
            return field
        }
        private set

    // Compares most constructor properties plus lunarDate and isRelativeDay; tempLv, tempHighLv,
    // tempLowLv, weatherIcon and dateText take no part, and dayWord counts only through
    // isRelativeDay, so objects differing only in those are equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Also rejects null, since null?.javaClass is null and never matches this object's class.
        if (javaClass != other?.javaClass) return false

        other as WeatherDisplayWrap

        if (temperature != other.temperature) return false
        if (temperatureLow != other.temperatureLow) return false
        if (temperatureHigh != other.temperatureHigh) return false
        if (weatherCode != other.weatherCode) return false
        if (weatherName != other.weatherName) return false
        if (humidity != other.humidity) return false
        if (pressure != other.pressure) return false
        if (windDirect != other.windDirect) return false
        if (wind != other.wind) return false
        if (windLv != other.windLv) return false
        if (uv != other.uv) return false
        if (airQualityLv != other.airQualityLv) return false
        if (airQuality != other.airQuality) return false
        if (visibility != other.visibility) return false
        if (sunRiseTime != other.sunRiseTime) return false
        if (sunSetTime != other.sunSetTime) return false
        if (futureAlert != other.futureAlert) return false
        if (date != other.date) return false
        if (calendar != other.calendar) return false
        if (hour != other.hour) return false
        if (day != other.day) return false
        if (comfortLv != other.comfortLv) return false
        if (coldLv != other.coldLv) return false
        // Reading lunarDate here runs its getter on both objects, which may compute and store a
        // value from calendar, so calling equals can change the objects' cached state.
        if (lunarDate != other.lunarDate) return false
        // Compared through the getter, so only the true-or-false result from dayWord matters: "今天"
        // and "后天" count as the same here.
        if (isRelativeDay != other.isRelativeDay) return false
        if (carWashingLv != other.carWashingLv) return false
        if (dressingLv != other.dressingLv) return false

        return true
    }

    // Combines the same properties in the same order as equals, so equal objects get equal hashes;
    // each step multiplies by 31 and adds the next hash, the Int levels add their raw value, and a
    // null date or calendar adds 0.
    override fun hashCode(): Int {
        var result = temperature.hashCode()
        result = 31 * result + temperatureLow.hashCode()
        result = 31 * result + temperatureHigh.hashCode()
        result = 31 * result + weatherCode.hashCode()
        result = 31 * result + weatherName.hashCode()
        result = 31 * result + humidity.hashCode()
        result = 31 * result + pressure.hashCode()
        result = 31 * result + windDirect.hashCode()
        result = 31 * result + wind.hashCode()
        result = 31 * result + windLv
        result = 31 * result + uv.hashCode()
        result = 31 * result + airQualityLv
        result = 31 * result + airQuality.hashCode()
        result = 31 * result + visibility.hashCode()
        result = 31 * result + sunRiseTime.hashCode()
        result = 31 * result + sunSetTime.hashCode()
        result = 31 * result + futureAlert.hashCode()
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + (calendar?.hashCode() ?: 0)
        result = 31 * result + hour.hashCode()
        result = 31 * result + day.hashCode()
        result = 31 * result + comfortLv.hashCode()
        result = 31 * result + coldLv.hashCode()
        // As in equals, this read may fill the cached lunarDate from calendar as a side effect.
        result = 31 * result + lunarDate.hashCode()
        result = 31 * result + isRelativeDay.hashCode()
        result = 31 * result + carWashingLv.hashCode()
        result = 31 * result + dressingLv.hashCode()
        return result
    }

    // Lists the three temperature levels and weatherIcon, which equality ignores, but leaves out
    // dayWord, dateText, lunarDate and isRelativeDay, so printing an object never triggers their
    // getters or caching.
    override fun toString(): String {
        return "WeatherDisplayWrap(tempLv=$tempLv, tempHighLv=$tempHighLv, tempLowLv=$tempLowLv, " +
                "temperature=$temperature, temperatureLow=$temperatureLow, temperatureHigh=$temperatureHigh, " +
                "weatherCode=$weatherCode, weatherName=$weatherName, weatherIcon=$weatherIcon, " +
                "humidity=$humidity, pressure=$pressure, windDirect=$windDirect, wind=$wind, " +
                "windLv=$windLv, uv=$uv, airQualityLv=$airQualityLv, airQuality=$airQuality, " +
                "visibility=$visibility, sunRiseTime=$sunRiseTime, sunSetTime=$sunSetTime, " +
                "futureAlert=$futureAlert, date=$date, calender=$calendar, hour=$hour, day=$day, " +
                "comfortLv=$comfortLv, coldLv=$coldLv, carWashingLv=$carWashingLv, dressingLv=$dressingLv)"
    }

}
