/*
 * Turns raw weather values into display labels. An AQI becomes a pollution label, a wind speed
 * becomes a 0–12 force index and its name, a bearing becomes a direction name, and a calendar day
 * becomes a relative or weekday label. The singleton's lists hold the labels, and each method only
 * indexes into them, so every table's size must cover the index range its method produces.
 */
package app.weather

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object WeatherFormatter {
    @JvmField
    val heatLevels = listOf("极热", "极热", "很热", "热", "温暖", "凉爽", "冷", "寒冷", "寒冷")
    @JvmField
    val frequencyLevels = listOf("少发", "较易发", "易发", "极易发")
    @JvmField
    val intensityLevels = listOf("无", "很弱", "很弱", "弱", "弱", "中等", "中等", "强", "强",
        "很强", "很强", "极强")
    @JvmField
    val windDirectionRanges = listOf(0f..15f, 15f..75f, 75f..105f, 105f..165f,
        165f..195f, 195f..255f, 255f..285f, 285f..345f, 345f..360f)
    @JvmField
    val directionNames = listOf("北", "东北", "东", "东南", "南", "西南", "西", "西北", "北")
    @JvmField
    val windScaleNames = arrayOf("无风", "软风", "轻风", "微风", "和风", "劲风", "强风", "疾风",
        "大风", "烈风", "狂风", "暴风", "飓风")
    @JvmField
    val pollutionLevels = arrayOf("优", "良", "轻污染", "中污染", "重污染", "重污染")

    /**
     * For example, an aqi of 120 fails the first two tests and passes < 150, giving index 2.
     * Negative values give index 0.
     */
    fun getPollutionLevel(aqi: Int): String = when {
        aqi < 50 -> 0
        aqi < 100 -> 1
        aqi < 150 -> 2
        aqi < 200 -> 3
        aqi < 300 -> 4
        else -> 5
    }.let(pollutionLevels::get)

    fun getWindScaleName(speed: Float): String = windScaleNames[getWindForce(speed)]

    fun describeDay(cal: Calendar, relative: Boolean): String {
        val now = Calendar.getInstance()
        if (relative) {
            var dayDiff = cal.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR)
            // Account for dates that fall in the neighbouring year
            when (cal.get(Calendar.YEAR) - now.get(Calendar.YEAR)) {
                0 -> {}
                // For example, if today is day 365 of a 365-day year and cal is day 1 of the next
                // year, the difference is 1 - 365 + 365 = 1.
                1 -> dayDiff += now.getActualMaximum(Calendar.DAY_OF_YEAR)
                -1 -> dayDiff -= cal.getActualMaximum(Calendar.DAY_OF_YEAR)
                else -> dayDiff = Int.MAX_VALUE
            }
            when (dayDiff) {
                -1 -> return "昨天"
                0 -> return "今天"
                1 -> return "明天"
                2 -> return "后天"
            }
        }
        return when (cal.get(Calendar.DAY_OF_WEEK)) {
            1 -> "周日"
            2 -> "周一"
            3 -> "周二"
            4 -> "周三"
            5 -> "周四"
            6 -> "周五"
            7 -> "周六"
            else -> "~"
        }
    }

    fun minMaxRange(raw: List<Int>): Pair<String, String> {
        if (raw.isEmpty()) return Pair("--", "--")
        // Seeding with the first element avoids sentinel values.
        var (max, min) = Pair(raw.first(), raw.first())
        raw.forEach {
            if (it > max) max = it
            if (it < min) min = it
        }
        return Pair(min.toString(), max.toString())
    }

    fun windDirection(deg: Float): String {
        // Binary search over the sorted direction ranges
        var high = windDirectionRanges.lastIndex
        var low = 0
        while (low <= high) {
            // The midpoint is found without adding high and low directly.
            val mid = ((high - low) shr 1) + low
            val range = windDirectionRanges[mid]
            if (deg in range) return directionNames[mid] + "风"
            // For example, 200 probes index 4 (165–195) and moves right, then index 6 (255–285)
            // and moves left, then matches index 5.
            if (deg < range.start) {
                high = mid - 1
            } else {
                low = mid + 1
            }
        }
        // Values below 0 or above 360 match no range.
        return "N/A"
    }

    @SuppressLint("SimpleDateFormat")
    fun formatDate(date: Date, pattern: String): String = SimpleDateFormat(pattern).format(date)

    /**
     * toInt drops the leading zero, so "07" becomes 7.
     */
    fun formatHour(date: Date) = formatDate(date, "HH").toInt().toString() + "点"

    /**
     * Thresholds ascend, giving 0–12, which matches the 13 entries of windScaleNames.
     */
    fun getWindForce(windSpeed: Float) = when {
        windSpeed < 0.3f -> 0
        windSpeed < 1.6f -> 1
        windSpeed < 3.4f -> 2
        windSpeed < 5.5f -> 3
        windSpeed < 8.0f -> 4
        windSpeed < 10.8f -> 5
        windSpeed < 13.9f -> 6
        windSpeed < 17.2f -> 7
        windSpeed < 20.8f -> 8
        windSpeed < 24.5f -> 9
        windSpeed < 28.5f -> 10
        windSpeed < 32.7f -> 11
        else -> 12
    }
}
