package app.core.base.service.track

import app.ad.listener.DefaultName
import app.logging2.LogHelper

/** A log line written through the default log helper. */
fun LogHelper.Companion.log(tag: String, message: String) = DefaultName.debug(tag, message, null)
