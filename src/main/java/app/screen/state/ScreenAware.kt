package app.screen.state

/** A page that is told when the screen goes on or off; the higher the priority, the earlier. */
interface ScreenAware {
    fun isScreenVisible(): Boolean

    fun setScreenVisible(isOn: Boolean)

    fun getPriority(): Int
}
