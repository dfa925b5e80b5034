/*
 * Holds one weather display row: Gson maps the serialized fields to short JSON keys, and skips the
 * transient ones, which code fills in. The day label is derived from calendar through
 * WeatherFormatter and cached, and the relative-day flag is recomputed from that label on every
 * read. Equality and hashing cover the same subset of fields and both read the label, so calling
 * them can trigger its computation.
 */
package app.weather

import com.google.gson.annotations.SerializedName
import java.util.Calendar
import java.util.Date

class WeatherDisplayWrap {

    /**
     * The integer level fields are deserialized like the rest, but only windLv and airQualityLv
     * take part in equals and hashCode.
     */
    @SerializedName("tlv")
    var tempLv: Int = 0
    @SerializedName("thlv")
    var tempHighLv: Int = 0
    @SerializedName("tllv")
    var tempLowLv: Int = 0
    @SerializedName("t")
    var temperature: CharSequence = ""
    @SerializedName("tl")
    var temperatureLow: CharSequence = ""
    @SerializedName("th")
    var temperatureHigh: CharSequence = ""
    @SerializedName("wc")
    var weatherCode: CharSequence = ""
    @SerializedName("wn")
    var weatherName: CharSequence = ""
    @SerializedName("wcn")
    var weatherCodeNight: CharSequence = ""
    @SerializedName("wnn")
    var weatherNameNight: CharSequence = ""
    /**
     * Marked transient, so Gson neither reads nor writes it; it stays 0 until code sets it, and
     * equality ignores it.
     */
    @Transient
    var weatherIcon: Int = 0
    @SerializedName("hu")
    var humidity: CharSequence = ""
    @SerializedName("pr")
    var pressure: CharSequence = ""
    @SerializedName("wd")
    var windDirect: CharSequence = ""
    @SerializedName("wi")
    var wind: CharSequence = ""
    @SerializedName("wlv")
    var windLv: Int = 0
    @SerializedName("uv")
    var uv: CharSequence = ""
    @SerializedName("aqilv")
    var airQualityLv: Int = 0
    @SerializedName("aqi")
    var airQuality: CharSequence = ""
    @SerializedName("vis")
    var visibility: CharSequence = ""
    @SerializedName("srt")
    var sunRiseTime: CharSequence = ""
    @SerializedName("sst")
    var sunSetTime: CharSequence = ""
    /**
     * Has no backing field, so Gson never serializes it, and every read returns an empty sequence.
     */
    val futureAlert: CharSequence
        get() = ""
    /**
     * Neither date nor calendar comes from JSON; calendar drives lunarDate, so it must be set
     * before that label is read.
     */
    @Transient
    var date: Date? = null
    @Transient
    var calendar: Calendar? = null
    @SerializedName("h")
    var hour: CharSequence = ""
    @SerializedName("d")
    var day: CharSequence = ""
    @SerializedName("dateText")
    var dateText: CharSequence = ""
    @SerializedName("lifeLv")
    var comfortLv: CharSequence = ""
    @SerializedName("coldLv")
    var coldLv: CharSequence = ""

    @SerializedName("carWashingLv")
    var carWashingLv: CharSequence = ""
    @SerializedName("dressingLv")
    var dressingLv: CharSequence = ""

    // Computed from calendar on first access and cached.
    @Transient
    var lunarDate: String = ""
        get() {
            // An empty field means the label is not computed yet; with a null calendar it stays
            // empty and the next read tries again, while a non-empty value assigned from outside
            // is returned unchanged.
            if (field.isEmpty()) {
                calendar?.also {
                    // If the formatter returns an empty string, every later read calls it again.
                    field = WeatherFormatter.instance.describeDay(it, true)
                }
            }
            return field
        }

    // True for today, tomorrow and the day after tomorrow.
    @Transient
    var isRelativeDay = false
        get() {
            // Any assigned value is overwritten on each read, so the flag always follows the
            // current lunarDate; for example, a label of 明天 gives true and an empty label gives
            // false.
            field = when (lunarDate) {
                "今天" -> true
                "明天" -> true
                "后天" -> true
                else -> false
            }
            return field
        }

    /**
     * Reading lunarDate on both objects may compute and cache each one's label, so comparing can
     * change state; the night fields, weatherIcon and dateText are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return when {
            // CharSequence fields compare with the runtime type's equals, so a String and another
            // CharSequence holding the same characters are not guaranteed equal.
            temperature != (other as WeatherDisplayWrap).temperature -> false
            temperatureLow != other.temperatureLow -> false
            temperatureHigh != other.temperatureHigh -> false
            weatherCode != other.weatherCode -> false
            weatherName != other.weatherName -> false
            humidity != other.humidity -> false
            pressure != other.pressure -> false
            windDirect != other.windDirect -> false
            wind != other.wind -> false
            windLv != other.windLv -> false
            uv != other.uv -> false
            airQualityLv != other.airQualityLv -> false
            visibility != other.visibility -> false
            airQuality != other.airQuality -> false
            sunRiseTime != other.sunRiseTime -> false
            sunSetTime != other.sunSetTime -> false
            "" != other.futureAlert -> false
            date != other.date -> false
            calendar != other.calendar -> false
            hour != other.hour -> false
            day != other.day -> false
            comfortLv != other.comfortLv -> false
            coldLv != other.coldLv -> false
            lunarDate != other.lunarDate -> false
            isRelativeDay != other.isRelativeDay -> false
            carWashingLv != other.carWashingLv -> false
            dressingLv != other.dressingLv -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        // Folds the same fields that equals compares, in the same order, with the multiply-by-31
        // step; Int overflow simply wraps.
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
        // Fixed term that matches the constant futureAlert check in equals.
        result = 31 * result + "".hashCode()
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + (calendar?.hashCode() ?: 0)
        result = 31 * result + hour.hashCode()
        result = 31 * result + day.hashCode()
        result = 31 * result + comfortLv.hashCode()
        result = 31 * result + coldLv.hashCode()
        // The hash depends on mutable fields and on the lazily computed label, so an object
        // changed after going into a hash-based collection may no longer be found there.
        result = 31 * result + lunarDate.hashCode()
        result = 31 * result + isRelativeDay.hashCode()
        result = 31 * result + carWashingLv.hashCode()
        result = 31 * result + dressingLv.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints the raw fields, including the levels and the icon, but not lunarDate or
        // isRelativeDay, so printing never calls the formatter.
        return "WeatherDisplayWrap(tempLv=$tempLv, tempHighLv=$tempHighLv, tempLowLv=$tempLowLv, temperature=$temperature, " +
                "temperatureLow=$temperatureLow, temperatureHigh=$temperatureHigh, weatherCode=$weatherCode, weatherName=$weatherName, " +
                "weatherIcon=$weatherIcon, humidity=$humidity, pressure=$pressure, windDirect=$windDirect, wind=$wind, windLv=$windLv, " +
                "uv=$uv, airQualityLv=$airQualityLv, airQuality=$airQuality, visibility=$visibility, sunRiseTime=$sunRiseTime, " +
                "sunSetTime=$sunSetTime, futureAlert=$futureAlert, date=$date, calender=$calendar, hour=$hour, day=$day, " +
                "comfortLv=$comfortLv, coldLv=$coldLv, carWashingLv=$carWashingLv, dressingLv=$dressingLv)"
    }
}
