package app.weather.ui

import android.view.ViewGroup
import app.ads.view.group.ViewGroupHost
import app.ads.view.host.ViewHost

/** The container as the host that an ad is shown in. */
fun ViewGroup.toAdContainer(): ViewHost = ViewGroupHost(this)
