package app.logging2

/** Log lines of a [LogHelper] under the names its Kotlin callers use. */
fun LogHelper.info(tag: String, message: String) = info(tag, message, null)

fun LogHelper.log(tag: String, message: String) = debug(tag, message, null)

fun LogHelper.logInfo(tag: String, message: String) = info(tag, message, null)

fun LogHelper.logError(tag: String, message: String) = error(tag, message, null)
