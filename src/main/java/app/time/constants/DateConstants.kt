/*
 * Holds shared LiveData for date display; on first access of the object, init reads today's year,
 * month, day and weekday into timeEntries and sets labels.
 */
package app.time.constants

import androidx.lifecycle.MutableLiveData
import java.util.Calendar

/**
 * 日期相关的常量与状态管理对象。
 *
 * 包含当前日历时间、每日时间信息及星座相关标签等。
 */
object DateConstants {

    /**
     * 当前日历时间，初始化为 Calendar.getInstance() 的日期部分。
     */
    @JvmField
    val timeEntries: MutableLiveData<TimeEntity> = MutableLiveData()

    /**
     * 每日时间信息。
     */
    @JvmField
    val dayEntries: MutableLiveData<TimeEntity> = MutableLiveData()

    /**
     * 星座或运势相关标签说明，例如：“水瓶座 1月20日~2月18日”。
     */
    @JvmField
    val labels: MutableLiveData<String> = MutableLiveData()

    init {
        val todayTime = Calendar.getInstance()

        val year = todayTime[Calendar.YEAR]
        val month = todayTime[Calendar.MONTH] + 1 // Calendar.MONTH 是从0开始的
        val day = todayTime[Calendar.DAY_OF_MONTH]
        // Saturday reads as 7 and becomes 6, so week ranges 0 to 6.
        val week = todayTime[Calendar.DAY_OF_WEEK] - 1 // Sunday = 0, Monday = 1, etc.
        val entity = TimeEntity(year, month, day, week)

        timeEntries.value = entity
        // The label is a fixed string, not computed from todayTime, and dayEntries gets no value
        // here.
        labels.value = "水瓶座 1月20日~2月18日"
    }
}
