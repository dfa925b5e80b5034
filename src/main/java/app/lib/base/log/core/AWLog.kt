package app.lib.base.log.core

import app.base.util.log.level.isLoggable as loggable

/** The log level check under the name the views call. */
object AWLog {
    fun isLoggable(level: Int): Boolean = loggable(level)
}
