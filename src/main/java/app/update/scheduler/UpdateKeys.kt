package app.update.scheduler

/** Store keys of the console's switches. */
object UpdateKeys {
    /** The console's debug switch. */
    const val lastKey = "console_debug_switch"
}
