/*
 * Holds app and device attributes as public fields and turns them into a flat JSONObject with
 * snake_case keys. Nothing is read back: fromJson does nothing. Any failure while building the
 * object is rethrown unchecked.
 */
package app.identity.heytap;

import org.json.JSONObject;

public final class AppInfoParams extends JsonMapBase {
    public String androidId;
    public String appId;
    public String appVersion;
    public String bdDid;
    public String channel;
    public String deviceModel;
    public String googleAid;
    public String imei;
    public String installId;
    public String ip;
    public boolean isNewUser;
    public String oaid;
    public String os;
    public String osVersion;
    public boolean existAppCache = false;
    public String userAgent;

    @Override
    public JSONObject toJson() {
        JSONObject map = new JSONObject();
        try {
            map.put("aid", this.appId);
            // With org.json, put with a null value removes the key instead of storing
            // JSONObject.NULL, so device_id and caid never appear in the output; the same applies
            // to any string field left null.
            map.put("device_id", (Object) null);
            map.put("bd_did", this.bdDid);
            map.put("install_id", this.installId);
            map.put("os", this.os);
            map.put("caid", (Object) null);
            map.put("androidid", this.androidId);
            map.put("imei", this.imei);
            map.put("oaid", this.oaid);
            map.put("google_aid", this.googleAid);
            map.put("ip", this.ip);
            map.put("ua", this.userAgent);
            map.put("device_model", this.deviceModel);
            map.put("os_version", this.osVersion);
            // The two boolean keys are always present, because primitives can never be null.
            map.put("is_new_user", this.isNewUser);
            map.put("exist_app_cache", this.existAppCache);
            map.put("app_version", this.appVersion);
            map.put("channel", this.channel);
            return map;
        } catch (Throwable t) {
            // Routing through sneakyThrow lets toJson rethrow a checked JSONException without
            // declaring it.
            throw sneakyThrow(t);
        }
    }

    @Override
    public void fromJson(JSONObject json) {
    }

    // Rethrows the original exception unchanged, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged. The
        // method never returns normally, and its return type only exists so callers can write
        // throw sneakyThrow(t).
        throw (T) thrown;
    }
}
