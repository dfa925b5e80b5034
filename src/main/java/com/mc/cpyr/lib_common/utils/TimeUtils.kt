package com.mc.cpyr.lib_common.utils

/** Time conversions the game screens share. */
object TimeUtils {

    /** [seconds] in milliseconds. */
    @JvmStatic
    fun toMillis(seconds: Int): Long = seconds * 1000L
}
