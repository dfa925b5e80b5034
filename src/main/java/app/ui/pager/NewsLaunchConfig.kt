package app.ui.pager

import android.content.Context
import app.ads.config.AdConfig

class NewsLaunchConfig(
    val activity: Context,
    val adCode: String,
    val config: AdConfig,
    val hideLabel: Boolean,
) {
}
