/*
 * One-shot thread that, when the network is available, sends app and device identifiers in one
 * request to the active-time update endpoint and ignores the response. SdkTrackManager.launch
 * starts it when the stored person flags allow.
 */
package app.track.core;

import android.text.TextUtils;
import android.util.Log;

import com.vimedia.core.kinetic.common.param.Utils;

import java.util.ArrayList;

import app.bitmap.DeviceUtils;
import app.core.manager.CoreManager;
import app.net.http.HttpRequester;
import sdk.base.handler.DensityUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonaUploader extends Thread {

    @Override
    public void run() {
        super.run();

        String urlStr = "";
        if (Utils.get_net_state() != 0) {
            JSONObject dataJo = null;
            try {
                dataJo = new JSONObject();

                ArrayList<String> deviceIds = DeviceUtils.getDeviceIds(CoreManager.instance().getContext());
                // Both ids default to Utils.get_imei; they are replaced by the first two
                // DeviceUtils ids only when at least two come back, so zero or one id leaves both
                // equal.
                String imei = Utils.get_imei();
                String imei2 = Utils.get_imei();
                if(deviceIds.size() > 1){
                    imei = deviceIds.get(0);
                    imei2 = deviceIds.get(1);
                }

                dataJo.put("appid", Utils.get_appid());
                dataJo.put("pid", Utils.get_prjid());
                // "HarmonyOS" is sent only when getIsHarmonyOs returns exactly 1; any other value
                // maps to "Android".
                dataJo.put("os", Utils.getIsHarmonyOs() == 1 ? "HarmonyOS" : "Android"); // 平台
                dataJo.put("imei", imei);
                dataJo.put("imei2", imei2);
                dataJo.put("oaid", Utils.get_oaid());
                dataJo.put("idfa", "");
                dataJo.put("lsn", Utils.get_c_lsn());
                dataJo.put("androidid", Utils.get_androidid());

                String params = dataJo.toString();
                params = DensityUtil.encode(params);
                // Same URL scheme as the other fetchers: the "app.server" property or the built-in
                // host, with the encoded JSON as the value parameter.
                params = System.getProperty("app.server", "https://track.activestats.example") + "/activetime/update/v1?value=" + params;
                urlStr = params;
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(urlStr)) {
                Log.i("track-manager", " updatePersona  ");
                HttpRequester requester = new HttpRequester();
                // No status check and no retry; a failed request is not repeated, and
                // sdk_track_person_enable stays 1 because launch set it before starting this
                // thread.
                requester.fetch(urlStr);
            }
        }
    }
}
