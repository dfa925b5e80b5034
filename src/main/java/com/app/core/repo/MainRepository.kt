package com.app.core.repo

import app.debug.cache.AppBootstrap
import com.vimedia.core.kinetic.common.param.Utils

/** The app's main state for the background work: whether the full features run, and the MMC (buy channel) data. */
object MainRepository {
    val enabled: Boolean
        get() = AppBootstrap.isEnabled

    /** The buy channel the MMC has given, or null while there is none. */
    fun getMmcData(): String? = Utils.getBuyChannel()?.takeIf { it.isNotEmpty() }
}
