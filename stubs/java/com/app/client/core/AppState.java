// Stand-in for the client core's app state: whether the app is ready, and the action waiting for it.
package com.app.client.core;

import androidx.lifecycle.MutableLiveData;

public final class AppState {
    public static final MutableLiveData<Boolean> readyState = new MutableLiveData<>(false);
    public static volatile Runnable pendingAction;

    private AppState() {
    }

    public static void runPendingAction() {
        Runnable action = pendingAction;
        pendingAction = null;
        if (action != null) action.run();
    }
}
