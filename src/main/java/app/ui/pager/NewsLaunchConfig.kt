/*
 * Bundles the context, channel name, ad configuration and autoplay flag as read-only values.
 */
package app.ui.pager

import android.content.Context
import app.ads.config.AdConfig

class NewsLaunchConfig(
    val activity: Context,
    val channel: String,
    val source: AdConfig,
    val autoPlay: Boolean,
) {
}
