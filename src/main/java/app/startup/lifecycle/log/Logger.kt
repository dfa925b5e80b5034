package app.startup.lifecycle.log

import app.logs.xlog.Logger2

/** The start-up's log: one named logger of the app's log facade. */
class Logger private constructor(private val named: Logger2.NamedLogger) {

    fun log(msg: String) = named.log(msg)

    fun logInfo(msg: String) = named.log(msg)

    fun warn(msg: String) = named.warn(msg)

    companion object {
        private val shared by lazy { Logger(Logger2.getLogger("startup")) }

        @JvmStatic
        fun getInstance(): Logger = shared
    }
}

/** The first agreement link (the user agreement) was opened. */
fun reportWarning() {
    Logger.getInstance().warn("agreement link opened: user agreement")
}

/** The second agreement link (the privacy policy) was opened. */
fun reportStatus() {
    Logger.getInstance().log("agreement link opened: privacy policy")
}
