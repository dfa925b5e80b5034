/*
 * Declares the callbacks a listener gets for errors, warnings, session start, enable state,
 * lifecycle and page open, load and close, mostly given a context.
 */
package app.model.parcel

import android.content.Context
import app.ad.model.slot.AdRequest

interface AnalyticsListener {
    fun onError(context: Context, request: AdRequest)
    fun onWarning(context: Context, request: AdRequest)
    fun onSessionStart()
    fun setEnabled(enabled: Boolean)
    fun onCreate()
    fun onDestroy()
    fun onResume()
    fun onPageOpen(context: Context, info: ParcelPayload)
    fun onPageLoad(context: Context, request: AdRequest)
    fun onPageClose(context: Context, info: ParcelPayload)
}
