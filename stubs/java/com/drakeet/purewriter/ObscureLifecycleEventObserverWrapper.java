// Stand-in for PureWriter's small lifecycle-observer wrapper (not served by Maven Central): hands each event on, equal by the wrapped observer.
package com.drakeet.purewriter;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ObscureLifecycleEventObserverWrapper implements LifecycleEventObserver {
    private final LifecycleEventObserver observer;

    public ObscureLifecycleEventObserverWrapper(LifecycleEventObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        observer.onStateChanged(source, event);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ObscureLifecycleEventObserverWrapper
                && ((ObscureLifecycleEventObserverWrapper) o).observer.equals(observer);
    }

    @Override
    public int hashCode() {
        return observer.hashCode();
    }
}
