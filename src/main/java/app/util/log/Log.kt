package app.util.log

import android.util.Log
import app.delegate.DelegateHolder

/** Log lines of the safe-control SDK: to the app's log delegate when one is set, else to android.util.Log. */
fun Any.logDebug(tag: String = javaClass.simpleName, msg: String) = write(tag, msg, Log.DEBUG)

fun Any.logInfo(tag: String, msg: String) = write(tag, msg, Log.INFO)

private fun write(tag: String, msg: String, level: Int) {
    val delegate = DelegateHolder.logDelegate
    if (delegate != null) delegate.log(tag, msg, level) else Log.println(level, tag, msg)
}
