// Stand-in for the lifecycle observer wrapper no registry serves: hands each lifecycle event on to a LifecycleCallbacks.
package com.drakeet.purewriter;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.lifecycle.callbacks.LifecycleCallbacks;

public class ObscureDefaultLifecycleObserverWrapper implements LifecycleEventObserver {
    private final LifecycleCallbacks callbacks;

    public ObscureDefaultLifecycleObserverWrapper(LifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE: callbacks.onCreate(source); break;
            case ON_START: callbacks.onStart(source); break;
            case ON_RESUME: callbacks.onResume(source); break;
            case ON_PAUSE: callbacks.onPause(source); break;
            case ON_STOP: callbacks.onStop(source); break;
            case ON_DESTROY: callbacks.onDestroy(source); break;
            default: break;
        }
    }

    // Equal wrappers of one callbacks object let removeObserver find the registered one.
    @Override
    public boolean equals(Object other) {
        return other instanceof ObscureDefaultLifecycleObserverWrapper
                && ((ObscureDefaultLifecycleObserverWrapper) other).callbacks.equals(callbacks);
    }

    @Override
    public int hashCode() {
        return callbacks.hashCode();
    }
}
