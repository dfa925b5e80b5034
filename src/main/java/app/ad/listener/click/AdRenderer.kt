/*
 * Single-method contract that builds an ad's view under a parent ViewGroup and returns it.
 */
package app.ad.listener.click

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.ad.model.AdItem

/**
 * رابط رندر نمای تبلیغ.
 */
fun interface AdRenderer {
    fun render(context: Context, parent: ViewGroup, ad: AdItem): View
}
