package app.ui.pager

import android.content.Context
import app.ads.config.ConfigValue

class CacheConfig(context: Context, view: RewardFragment) {
    var enabled: Boolean = false
    var listener: ConfigValue? = null
    var context: Context = context
    var view: RewardFragment = view
    var cacheKey: String = ""
    var pageToken: String = ""
}
