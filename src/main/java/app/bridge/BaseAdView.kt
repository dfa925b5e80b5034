/*
 * Declares the contract for a bridge component: setup through init2, SessionLogger listener
 * registration, intent delivery, release, and queries for enabled state, version, channel and
 * BridgeDefaults config.
 */
package app.bridge

import android.content.Context
import android.content.Intent
import app.base.session.SessionLogger

interface BaseAdView {
    fun init2(context: Context)
    fun reset()
    fun addListener(listener: SessionLogger)
    fun removeListener(listener: SessionLogger)
    fun dispatch(context: Context, intent: Intent)
    fun handleIntent(context: Context, intent: Intent)
    fun release()
    fun isEnabled(): Boolean
    fun getVersion(): String
    fun getChannel(): String
    fun getConfig(): BridgeDefaults
}
