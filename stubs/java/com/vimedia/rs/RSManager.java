// Stand-in for the vimedia SDK's RS module manager: no RS service is bound, calls do nothing.
package com.vimedia.rs;

import android.app.Application;

public class RSManager {
    private static final RSManager INSTANCE = new RSManager();
    private RSResultListener resultListener;

    public static RSManager getInstance() {
        return INSTANCE;
    }

    public void setResultListener(RSResultListener listener) {
        resultListener = listener;
    }

    public void init() {
    }

    public void applicationOnCreate(Application application) {
    }

    /** Hears the RS module's results. */
    public interface RSResultListener {
    }
}
