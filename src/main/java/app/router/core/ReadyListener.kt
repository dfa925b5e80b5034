/*
 * Callback contract with one no-argument method that signals readiness.
 */
package app.router.core

interface ReadyListener {
    fun onReady()
}
