/*
 * Background thread that fetches the launch config for this app, project and sub-channel, caches
 * the returned "data" array, and hands control back to the TrackReporter. A non-empty array goes
 * to applyPersonalConfig; an empty or missing array ends in reportLaunch. No network, three
 * non-200 responses, or an unparsable body also fall through to reportLaunch.
 */
package app.track.core;

import android.text.TextUtils;
import android.util.Log;

import com.vimedia.core.kinetic.common.param.Utils;

import app.bitmap.KeyValueStore;
import app.net.http.HttpRequester;
import app.net.http.HttpResponse2;
import sdk.base.handler.DensityUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LaunchConfigFetcher extends Thread {

    public final TrackReporter trackManager;

    public LaunchConfigFetcher(TrackReporter manager) {
        this.trackManager = manager;
    }

    @Override
    public void run() {

        String urlStr = "";
        Log.i("track-manager", " getLaunchCfg  run  " + Utils.get_net_state());

        if(Utils.get_net_state() != 0) {
            JSONObject dataJo = null;
            try {
                dataJo = new JSONObject();
                dataJo.put("appid", Utils.get_appid());
                dataJo.put("pid", Utils.get_prjid());
                dataJo.put("cha", Utils.getSubChannel());
                String params = dataJo.toString();
                params = DensityUtil.encode(params);
                // The server base comes from the "app.server" system property, falling back to the
                // built-in host; the encoded JSON travels as the value query parameter.
                params = System.getProperty("app.server", "https://cfg.trackconfig.example") + "/v1/reyunLaunch?value=" + params;
                urlStr = params;
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(urlStr)) {
                // Up to three attempts, but only non-200 responses retry; a 200 either returns
                // after handling or, on a JSON parse error, breaks out to the reportLaunch
                // fallback below.
                for (int times = 3; times > 0; times--) {
                    Log.i("track-manager", " getLaunchCfg  times  " + times);
                    HttpRequester requester = new HttpRequester();
                    HttpResponse2 response = requester.fetch(urlStr);

                    if (response.code == 200) {
                        try {
                            Log.i("track-manager", " body  = " + response.body);
                            JSONObject content = new JSONObject(response.body);
                            if (content.has("data")) {
                                JSONArray dataArr = content.getJSONArray("data");
                                // The array is stored even when empty, overwriting any earlier
                                // cached launch config.
                                KeyValueStore.putString2("reyun_launch_cfg", dataArr.toString());
                                if (dataArr.length() > 0) {
                                    trackManager.applyPersonalConfig(dataArr.toString());
                                } else {
                                    trackManager.reportLaunch();
                                }
                            } else {
                                trackManager.reportLaunch();
                            }
                            // Returning here skips the reportLaunch at the end of run, which would
                            // otherwise report launch a second time.
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        }

        trackManager.reportLaunch();
    }
}
