// Stand-in for the vimedia SDK's statistics (TJ) manager: no statistics channel is active, lifecycle calls do nothing.
package com.vimedia.tj;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public class TJManager {
    private static final TJManager INSTANCE = new TJManager();

    public static TJManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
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
