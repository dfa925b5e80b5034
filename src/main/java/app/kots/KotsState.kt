package app.kots

/** A screen that the ad flows switch its kots state on and off in (set false once an ad has closed). */
interface KotsState {
    fun setKots(enabled: Boolean)
}
