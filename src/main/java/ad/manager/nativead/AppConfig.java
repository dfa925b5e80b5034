/*
 * Wraps a string map of app settings and reads the app id from it.
 */
package ad.manager.nativead;

import java.util.HashMap;

public class AppConfig {
    public HashMap<String, String> map = null;

    public AppConfig() {
    }

    public String getAppId() {
        String appid = null;
        if (this.map != null) {
            appid = this.map.get("appid");
        }

        // Returns an empty string, never null, when the map is unset or has no "appid" entry.
        return appid == null ? "" : appid;
    }
}
