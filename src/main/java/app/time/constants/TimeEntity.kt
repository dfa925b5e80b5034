/*
 * Holds a date with weekday; format2 renders only year, month and day as a dash-separated string
 * and logs it.
 */
package app.time.constants

import app.logs.xlog.Logger2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

data class TimeEntity(
    var year: Int,
    var month: Int,
    var day: Int,
    var week: Int
) {
    fun format2(): String {
        // Calendar is lenient by default, so month 2 with day 30 rolls into March.
        val calendar = Calendar.getInstance().apply {
            // 设置年、月、日
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month - 1)  // 月份从 0 开始，所以减 1
            set(Calendar.DAY_OF_MONTH, day)
        }

        // 获取设置后的毫秒数
        val millis = calendar.timeInMillis

        val simpleDateFormat = SimpleDateFormat("yyy-MM-dd")
        val dateStr = simpleDateFormat.format(Date(millis))
        Logger2.info("格式化之后的时间-->$dateStr")
        return dateStr.toString()
    }

    companion object
}
