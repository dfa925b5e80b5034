package com.mc.cpyr.lib_common.utils

import java.util.Calendar

/** Time conversions the game screens share. */
object TimeUtils {

    /** [seconds] in milliseconds. */
    @JvmStatic
    fun toMillis(seconds: Int): Long = seconds * 1000L

    /** Whether [timestamp] falls on another day than today: a day's record then starts over. */
    @JvmStatic
    fun isOverdue(timestamp: Long): Boolean {
        val then = Calendar.getInstance().apply { timeInMillis = timestamp }
        val now = Calendar.getInstance()
        return then.get(Calendar.YEAR) != now.get(Calendar.YEAR) ||
            then.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)
    }
}
