/*
 * Observes the host lifecycle for the weather card: every event is logged, and on ON_STOP the
 * background sound is stopped using the card's context.
 */
package com.dn.weather.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.logs.xlog.Logger2
import app.bgm.BgmService

class TqHomeItemRealViewObserver(private val owner: TqHomeItemRealView) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        Logger2.info("当前生命周期-->$event")
        when (event) {
            Lifecycle.Event.ON_STOP -> {
                BgmService.stopPlayback(owner.context)
            }
            else -> {
            }
        }
    }
}
