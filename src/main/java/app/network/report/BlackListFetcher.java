/*
 * Fetches blacklisted event names from the config server into the shared DailyForecast and
 * persists them. run builds a JSON object of app, project, channel and device identifiers, encodes
 * it with DensityUtil.encode and passes it as the value query parameter. The base URL comes from
 * the app.server system property, with a built-in default. Only a 200 response whose body has a
 * non-empty names array replaces forecast.blackNames and stores the array's JSON text under
 * sdk_kafka_black; any other outcome leaves the previous list untouched.
 */
package app.network.report;

import android.text.TextUtils;
import android.util.Log;

import com.vimedia.core.kinetic.common.param.Utils;

import app.bitmap.KeyValueStore;
import app.net.http.HttpRequester;
import app.net.http.HttpResponse2;
import app.util.message.MessageBuilder;
import sdk.base.handler.DensityUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlackListFetcher implements Runnable {

    public final DailyForecast forecast;

    public BlackListFetcher(DailyForecast forecast) {
        this.forecast = forecast;
    }

    @Override
    public void run() {
        Log.i("", "EventBlack ");
        HttpRequester requester = new HttpRequester();
        JSONObject jSONObject = new JSONObject();
        // A failing put stops filling the object, but the request is still sent with the fields
        // added so far.
        try {
            jSONObject.put("appid", Utils.get_appid());
            jSONObject.put("pid", Utils.get_prjid());
            jSONObject.put("", Utils.getChannel());
            jSONObject.put("Imei", Utils.get_imei());
            jSONObject.put("oaid", Utils.get_oaid());
            jSONObject.put("", Utils.get_c_lsn());
        } catch (Throwable t) {
            t.printStackTrace();
        }
        HttpResponse2 fetch = requester.fetch(MessageBuilder.newBuilderFrom(System.getProperty("app.server", "https://config.example") + "/getBlackSdkEvent?value=").append(DensityUtil.encode(jSONObject.toString())).toString());
        if (fetch.code == 200 && !TextUtils.isEmpty(fetch.body)) {
            try {
                JSONObject json = new JSONObject(fetch.body);
                if (json.has("names")) {
                    JSONArray label = json.getJSONArray("names");
                    if (label != null && label.length() > 0) {
                        // Cleared only after a non-empty array is confirmed, so an empty reply
                        // never wipes the existing list.
                        this.forecast.blackNames.clear();
                        for (int i = 0; i < label.length(); i++) {
                            this.forecast.blackNames.add(label.getString(i));
                        }
                        KeyValueStore.putString2("sdk_kafka_black", label.toString());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


}
