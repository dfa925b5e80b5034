package app.console.ui.main.screen

/** Receives the version console's result; the console reports nothing back, so nothing is done with it. */
object VersionConsoleCallback : (Int) -> Unit {
    override fun invoke(result: Int) {
    }
}
