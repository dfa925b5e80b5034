// Stand-in for the vimedia SDK's push manager: no push channel is active, lifecycle calls do nothing.
package com.vimedia.push;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public class PHManager {
    private static final PHManager INSTANCE = new PHManager();

    public static PHManager getInstance() {
        return INSTANCE;
    }

    public void init() {
    }

    public void applicationOnCreate(Application application) {
    }

    public void applicationAttachBaseContext(Application application, Context base) {
    }

    public void activityOnCreate(Activity activity) {
    }

    public void activityOnResume(Activity activity) {
    }

    public void activityOnPause(Activity activity) {
    }
}
