package com.tz.gg.pipe

/** An ad or flow page step that could not go on: a numbered reason and its message. */
class AdsException(val code: Int, message: String) : RuntimeException(message)
