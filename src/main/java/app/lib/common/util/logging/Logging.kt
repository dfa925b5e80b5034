package app.lib.common.util.logging

import com.tencent.mars.xlog.Log

/** Whether log lines of this level are written (xlog's level is at or below it). */
fun isLoggable(level: Int): Boolean = Log.getLogLevel() <= level
