package com.vellafen.baselib.common.log

import app.ad.listener.DefaultName
import app.logging2.LogHelper

/** A debug line written through the default log helper. */
fun LogHelper.Companion.debug(tag: String, message: String) = DefaultName.debug(tag, message, null)
