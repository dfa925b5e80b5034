// Stand-in for the vimedia social SDK's manager (WeChat share and sign-in service, not rebuilt): no social agent is present on this machine.
package com.vimedia.social;

import android.app.Activity;

import java.util.Map;

public class SocialManager {
    private static final SocialManager INSTANCE = new SocialManager();

    public static SocialManager getInstance() {
        return INSTANCE;
    }

    public void init() {
    }

    public void activityOnCreate(Activity activity) {
    }

    public void activityOnResume(Activity activity) {
    }

    public void activityOnPause(Activity activity) {
    }

    /** Whether an agent of the given type (1 is WeChat) is there to share through: WeChat isn't. */
    public boolean isSupportSocialAgent(int type) {
        return false;
    }

    /** Hands the share to its agent; without one nothing is shared. */
    public void share(Map<String, String> params) {
    }
}
