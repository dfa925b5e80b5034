// Stand-in for the crash-monitoring SDK's runtime info (com.apm.insight; no registry serves it): holds the app id the SDK is set up with.
package com.apm.insight.runtime;

import android.content.Context;

public class r_2 {
    public final Context context;
    public String appId = "";
    /** The device id, once the analytics SDK has one. */
    public String deviceId;

    public r_2(Context context) {
        this.context = context;
    }

    public String getAppId() {
        return appId;
    }
}
