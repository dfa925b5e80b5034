package com.dn.cxs.dragonking.weather.ui.home.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.dn.common.base.util.log.Logger

class RealViewLifecycleObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Every event is logged before the pause and stop check, so the log shows each event that
        // arrives.
        Logger.info("当前生命周期-->${event}")
        if(event == Lifecycle.Event.ON_STOP || event == Lifecycle.Event.ON_PAUSE){
            throw NullPointerException()
        }
    }
}
