/*
 * Formats dates with a pattern in the default locale, and checks whether a nullable
 * epoch-millisecond timestamp falls on a different calendar day than now.
 */
package app.lottie.flyanim

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 日期工具类
 */
object DateUtils {

    /**
     * 格式化时间
     */
    @SuppressLint("SimpleDateFormat")
    fun Date.formatDate(pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(this)

    /**
     * 判断是否不在同一天
     */
    fun Long?.isDifferentDay(): Boolean {
        // A null timestamp counts as the same day, so callers get false.
        if (this == null) return false
        val calendar = Calendar.getInstance() // 创建一个 Calendar 实例
        // The second instance keeps the current time, and both use the default time zone.
        val calendar2 = Calendar.getInstance() // 创建一个 Calendar 实例
        // 将时间戳设置为 Calendar 实例的时间
        calendar.timeInMillis = this
        // 比较年份与一年中的第几天
        return calendar[Calendar.YEAR] != calendar2[Calendar.YEAR] ||
            !(calendar[Calendar.DAY_OF_YEAR] == calendar2[Calendar.DAY_OF_YEAR])
    }
}
