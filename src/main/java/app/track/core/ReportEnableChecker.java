/*
 * Thread that asks the config server whether a named event may be reported for this device and
 * tracker type, then delivers the answer through FireCallback. The request carries app, project
 * and device identifiers plus a type string chosen from trackManager.trackType. Only a body whose
 * "code" field is 200 yields true. With a non-null callback, onResult is called once per run, on
 * this worker thread rather than the caller's.
 */
package app.track.core;

import android.text.TextUtils;
import android.util.Log;

import com.vimedia.core.kinetic.common.param.Utils;

import app.net.http.HttpRequester;
import app.net.http.HttpResponse2;
import sdk.base.handler.DensityUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportEnableChecker extends Thread {

    public final TrackReporter trackManager;
    public final String eventName;
    public final TrackReporter.FireCallback callback;

    public ReportEnableChecker(TrackReporter manager, String eventName, TrackReporter.FireCallback callback) {
        this.trackManager = manager;
        this.eventName = eventName;
        this.callback = callback;
    }


    @Override
    public void run() {

        String urlStr = "";
        Log.i("track-manager", " checkReportEnable  get_net_state = " + Utils.get_net_state());

        if(Utils.get_net_state() != 0) {
            JSONObject dataJo = null;
            try {
                dataJo = new JSONObject();
                dataJo.put("appid", Utils.get_appid());
                dataJo.put("prjid", Utils.get_prjid());
                dataJo.put("android_id", Utils.get_androidid());
                dataJo.put("imei", Utils.get_imei());
                dataJo.put("oaid", Utils.get_oaid());

                // trackType values other than 0, 1 or 2 leave "type" out of the request entirely.
                if(trackManager.trackType == 0){
                    dataJo.put("type", "reyun");
                } else if(trackManager.trackType == 1) {
                    dataJo.put("type", "headline");
                } else if(trackManager.trackType == 2) {
                    dataJo.put("type", "gdt");
                }

                dataJo.put("event", eventName);

                Log.i("track-manager", " jobj  toString  : " + dataJo.toString());

                String params = dataJo.toString();
                params = DensityUtil.encode(params);
                params = System.getProperty("app.server", "https://cfg.trackconfig.example") + "/v1/checkReyunEvent?value=" + params;
                urlStr = params;

            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(urlStr)) {
                int times = 0;
                // times++ < 3 runs the body for times 0, 1 and 2, giving three attempts; only
                // non-200 HTTP codes retry.
                while (times++ < 3) {
                    HttpRequester requester = new HttpRequester();
                    HttpResponse2 response = requester.fetch(urlStr);

                    if (response.code == 200) {
                        try {
                            Log.i("track-manager", " body  = " + response.body);
                            JSONObject content = new JSONObject(response.body);
                            boolean result = false;
                            // HTTP 200 alone is not enough: the body must also hold "code" equal
                            // to 200; e.g. {"code":403} gives false.
                            if(content.has("code") && content.getInt("code") == 200){
                                result = true;
                            }

                            // With a null callback this falls through to break, and the final
                            // block is skipped too, so the check runs with no observable result.
                            if(callback != null) {
                                callback.onResult(result);
                                return;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        }

        // Reached after no network, a JSON error, or three non-200 responses; each of these
        // reports false.
        if(callback != null){
            callback.onResult(false);
        }
    }
}
