/*
 * Holds the details of one ad result or failure and turns them into a JSON string. The constructor
 * fills the code and message fields. sid, platform, type and eventId stay null or 0 unless a
 * caller assigns them before toJson.
 */
package ad.manager.nativead;

import org.json.JSONException;
import org.json.JSONObject;

public class AdResultLog {
    public String sid;
    public String platform;
    public String type;
    public String code;
    public String desc;
    public String platformCode;
    public String platformMsg;
    public int eventId;

    public AdResultLog(String code, String desc, String platformCode, String platformMsg) {
        this.code = code;
        this.desc = desc;
        this.platformCode = platformCode;
        this.platformMsg = platformMsg;
    }

    /**
     * Android's JSONObject.put drops a key whose value is null, so unset string fields are simply
     * missing from the output. The message field is written under the key "platformMSG". If put
     * throws JSONException, the method returns an empty string instead of partial JSON.
     */
    public String toJson() {
        JSONObject obj = new JSONObject();

        try {
            obj.put("id", this.eventId);
            obj.put("sid", this.sid);
            obj.put("platform", this.platform);
            obj.put("type", this.type);
            obj.put("code", this.code);
            obj.put("desc", this.desc);
            obj.put("platformCode", this.platformCode);
            obj.put("platformMSG", this.platformMsg);
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }
}
