package com.vellafen.base.feed.log

import android.util.Log
import com.vellafen.base.feed.core.LogModule

/** Writes one debug line of the feed, tagged with its module. */
fun writeLog(module: LogModule, tag: String, message: String) {
    Log.d(module.name, "$tag,$message")
}
