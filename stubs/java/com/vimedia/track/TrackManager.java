// Stand-in for the vimedia SDK's tracking manager (not served by Maven Central): no tracking channel is active, lifecycle calls do nothing.
package com.vimedia.track;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public class TrackManager {
    private static final TrackManager INSTANCE = new TrackManager();

    public static TrackManager getInstance() {
        return INSTANCE;
    }

    /** Which tracking channels the SDK already covers; 0: none. */
    public int getActiveFlag() {
        return 0;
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
