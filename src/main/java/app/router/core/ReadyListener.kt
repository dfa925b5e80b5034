package app.router.core

internal interface ReadyListener {
    fun onReady()
}
