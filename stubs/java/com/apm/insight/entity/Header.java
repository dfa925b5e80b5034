// Stand-in for the crash-monitoring SDK's report header (com.apm.insight; no registry serves it): the device and app fields of a report.
package com.apm.insight.entity;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class Header {
    public final JSONObject OOO0 = new JSONObject();

    public static Header OOO0(long crashTime) {
        Header header = new Header();
        try {
            header.OOO0.put("crash_time", crashTime);
            header.OOO0.put("os", "Android");
            header.OOO0.put("os_api", Build.VERSION.SDK_INT);
            header.OOO0.put("device_model", Build.MODEL);
        } catch (JSONException ignored) {
        }
        return header;
    }
}
