/*
 * Dialog result observer for Int results that falls back to 0.
 */
package com.dn.vi.app.scaffold

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class BtnInterfaceObserver() : ReactiveFragmentResultObserver<Int>() {

    /**
     * Ties cleanup to the owner: on ON_DESTROY, dispose completes any subscriber. The no-argument
     * constructor skips this hook.
     */
    constructor(lifecycleOwner: LifecycleOwner) : this() {
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    dispose()
                }
            }
        })
    }

    override fun getDefaultValue(): Int = 0
}
