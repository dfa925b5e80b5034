package app.common.config

/** Which edition of the app runs: the lite edition shows fewer cards. Full unless set. */
object AppMode {
    @JvmStatic
    var liteMode = false

    @JvmStatic
    fun isLiteMode(): Boolean = liteMode
}
