/*
 * Pairs an activity with an optional, nullable SDK config item.
 */
package app.fragment2

import app.ads.config.ConfigTabs
import app.base.component.StateSafeActivity

class VideoRequest(val request: StateSafeActivity, val params: ConfigTabs.SdkConfigItem?)
