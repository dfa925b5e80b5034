package app.config.online

import io.reactivex.rxjava3.functions.Action

/** Ends a config request in the online config log. */
object Logger2 : Action {
    override fun run() {
        SessionManager.logger.debug("online config request ended")
    }
}
