/*
 * Builds a JSON object of app and device identifiers from Utils when it is constructed. It covers
 * the app id, project id, lsn, channel, imei, oaid and app version, plus a fixed "userLable" of
 * "all". If a put throws, the stack trace is printed and the object keeps only the keys added
 * before that point.
 */
package ad.manager.nativead;

import com.vimedia.core.kinetic.common.param.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonParams {
    public final JSONObject json = new JSONObject();

    public CommonParams() {
        try {
            this.json.put("appid", Utils.get_appid());
            this.json.put("pid", Utils.get_prjid());
            this.json.put("lsn", Utils.get_lsn());
            this.json.put("channel", Utils.getChannel());
            this.json.put("imei", Utils.get_imei());
            this.json.put("oaid", Utils.get_oaid());
            this.json.put("ver", Utils.get_app_ver());
            this.json.put("userLable", "all");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
