package app.ads.popup

/** The popup's settings as their source gives them. */
object PopupConfig {
    /** A source of the popup's target and threshold. */
    abstract class Provider {
        abstract fun targetId(): String

        abstract fun threshold(): Int
    }
}
