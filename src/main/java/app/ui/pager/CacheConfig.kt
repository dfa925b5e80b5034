/*
 * Holds mutable settings for a cached list: an enable flag, an optional listener, context, view,
 * cache key and page token.
 */
package app.ui.pager

import android.content.Context
import app.ads.config.ConfigValue

class CacheConfig(context: Context, view: ItemClickListener) {
    var enabled: Boolean = false
    var listener: ConfigValue? = null
    var context: Context = context
    var view: ItemClickListener = view
    var cacheKey: String = ""
    var pageToken: String = ""
}
