package app.logging2.ext

import app.ad.listener.DefaultName
import app.logging2.LogHelper

/** Debug line through the app's default log helper. */
fun LogHelper.Companion.log(tag: String, message: String) = DefaultName.log(tag, message)
