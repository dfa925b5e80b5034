// Stand-in for the vimedia SDK's extensions manager: no extension is loaded, lifecycle calls do nothing.
package com.vimedia.extensions;

import android.app.Activity;
import android.app.Application;

public class ExtentionManager {
    private static final ExtentionManager INSTANCE = new ExtentionManager();

    public static ExtentionManager getInstance() {
        return INSTANCE;
    }

    public void init() {
    }

    public void applicationOnCreate(Application application) {
    }

    public void applicationAttachBaseContext(Application application) {
    }

    public void activityOnCreate(Activity activity) {
    }

    public void activityOnResume(Activity activity) {
    }

    public void activityOnPause(Activity activity) {
    }
}
