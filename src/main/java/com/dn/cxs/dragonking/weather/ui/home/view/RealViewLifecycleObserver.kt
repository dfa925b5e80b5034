/*
 * Lifecycle observer that only logs. Every event is logged once, and ON_PAUSE or ON_STOP produce a
 * second log line.
 */
package com.dn.cxs.dragonking.weather.ui.home.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.logs.xlog.Logger2

class RealViewLifecycleObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        Logger2.info("当前生命周期-->${event}")
        if(event == Lifecycle.Event.ON_STOP || event == Lifecycle.Event.ON_PAUSE){
            Logger2.info("生命周期暂停或停止-->${event}")
        }
    }
}
