package com.dn.cxs.dragonking.weather.ui.vm

import androidx.lifecycle.MutableLiveData

/** Set to true when the located city has been picked: the city picker closes. */
object CitySelectEvent {
    val finishEvent = MutableLiveData<Boolean>()
}
