/*
 * Lifecycle observer whose subscribe runs on ON_CREATE and unsubscribe on ON_DESTROY once it is
 * added to a Lifecycle.
 */
package com.dn.vi.app.base.arch.gmvp.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * @desc ：LifecycleOwner事件观察者
 */
class PresenterLifecycleBinder : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun subscribe() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unsubscribe() {
    }
}
