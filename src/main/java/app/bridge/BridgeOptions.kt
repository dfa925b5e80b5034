package app.bridge

import java.util.concurrent.Callable

/** The options of this process: its name (asked when stored) and whether it runs in debug mode. */
class BridgeOptions(
    val nameProvider: Callable<String>,
    val debug: Boolean
)
