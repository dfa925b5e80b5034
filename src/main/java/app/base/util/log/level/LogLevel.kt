package app.base.util.log.level

import com.tencent.mars.xlog.Log

/** True when the xlog level lets messages of [level] through. */
fun isLoggable(level: Int): Boolean = Log.getLogLevel() <= level
