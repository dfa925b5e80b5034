/*
 * Logs each lifecycle event it receives through Logger2, with a fixed label naming the home
 * fragment, and does nothing else.
 */
package com.dn.cxs.dragonking.weather.ui.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.logs.xlog.Logger2

class HomeLifecycleObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        Logger2.info("---homeFragment当前lifecycle状态-->" + event)
    }
}
