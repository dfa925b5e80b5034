/*
 * Asks a remote service which purchase channel this install belongs to, stores the answer, and
 * keeps retrying on background threads until one is known. fetchBuyChannel sets the delay from
 * attemptCount and then starts a thread. The thread builds a JSON object of device identifiers,
 * encodes it into one query parameter and fetches it through HttpRequester. A 200 reply carries a
 * Base64 "msg" whose decoded JSON sets the channel in CoreManager and saves the group, plan and
 * register time in KeyValueStore. While Utils.getNormalBuyID() is empty or "notMatch", the thread
 * sleeps retryDelayMs and calls fetchBuyChannel again, so attemptCount and retryDelayMs carry over
 * from one attempt to the next.
 */
package app.track.channel;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.vimedia.core.kinetic.common.param.Utils;

import java.util.ArrayList;

import app.bitmap.Base64Codec;
import app.bitmap.DeviceUtils;
import app.bitmap.KeyValueStore;
import app.core.manager.CoreManager;
import app.net.http.HttpRequester;
import app.net.http.HttpResponse2;
import sdk.base.handler.DensityUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelFetcher {
    /**
     * Counts the calls that got past the cutoff and started a request. Calls after the first come
     * from the worker thread of the previous attempt.
     */
    public int attemptCount = 0;
    /**
     * Time in milliseconds that a worker thread sleeps before the next attempt. It starts at one
     * second and changes only when attemptCount hits one of the exact values checked in
     * fetchBuyChannel.
     */
    public int retryDelayMs = 1000;

    /**
     * Accepts an optional leading minus followed by one or more ASCII digits. For example, "7" and
     * "-42" pass, while "-", "4.2" and "" fail, and null also fails through TextUtils.isEmpty.
     */
    public static boolean isIntegerString(ChannelFetcher fetcher, String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        if (str.startsWith("-")) {
            String substring = str.substring(1, str.length());
            return substring.matches("[0-9]+");
        } else {
            return str.matches("[0-9]+");
        }
    }

    /**
     * The checks run before the increment and test exact values, so each delay persists until the
     * next threshold. Attempts with counts 0 to 9 wait 1 s, 10 to 14 wait 2 s, 15 to 24 wait 5 s,
     * 25 to 49 wait 10 min, and 50 to 99 wait 1 h.
     */
    public void fetchBuyChannel() {
        // Lengthen the retry delay at fixed attempt counts; give up after 100 attempts.
        if (this.attemptCount == 10) {
            CoreManager.instance().checkBuyChannel(3);
            this.retryDelayMs = 2000;
        } else if (this.attemptCount == 15) {
            this.retryDelayMs = 5000;
        } else if (this.attemptCount == 25) {
            // The 26th call writes wb_channel_got as 1 whether or not a channel was ever returned.
            this.retryDelayMs = 600000;
            KeyValueStore.putInt2("wb_channel_got", 1);
            Log.i("track-reyun", "cBack ---- ");
        } else if (this.attemptCount == 50) {
            this.retryDelayMs = 3600000;
        } else if (this.attemptCount >= 100) {
            // Returning here starts no thread, which ends the retry chain for good.
            return;
        }

        // The count is incremented before the thread starts, so the recursive call from that
        // thread sees the new value.
        this.attemptCount += 1;
        Log.d("track-reyun", " getBuyChannel");
        new Thread() {

            @Override
            public void run() {
                String encodedUrl = "";
                // When the network state is 0, no request is made and checkBuyChannel(2) is
                // reported. The retry check at the end still runs.
                if (Utils.get_net_state() != 0) {
                    String url = System.getProperty("app.server", "https://channel.example") + "/query/channel/v2";
                    JSONObject json = new JSONObject();
                    try {
                        ArrayList<String> device_list = DeviceUtils.getDeviceIds(CoreManager.instance().getContext());
                        String imei = Utils.get_imei(), imei2 = Utils.get_imei();
                        // The two device ids replace the get_imei() defaults only when at least
                        // two are returned. With one id or none, both fields carry get_imei().
                        if (device_list.size() > 1) {
                            imei = device_list.get(0);
                            imei2 = device_list.get(1);
                        }
                        json.put("lsn", Utils.get_c_lsn());
                        json.put("appid", Utils.get_appid());
                        json.put("idfa", "");
                        json.put("imei", imei);
                        json.put("imei2", imei2);
                        json.put("oaid", Utils.get_oaid());
                        json.put("androidid", Utils.get_androidid());
                        if (Utils.getIsHarmonyOs() == 1) {
                            json.put("os", "HarmonyOS");
                        } else {
                            json.put("os", "Android");
                        }
                        json.put("model", Build.MODEL);
                        json.put("os_version", Build.VERSION.RELEASE);

                        // The whole JSON payload is encoded by DensityUtil.encodeString and sent
                        // as the single "value" query parameter.
                        encodedUrl = url + "?" + "value"+ "=" + DensityUtil.encodeString(json.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    final HttpRequester httpRequester = new HttpRequester();
                    HttpResponse2 res = httpRequester.fetch(encodedUrl);
                    // Only status 200 is parsed. Any other code leaves all stored values unchanged
                    // and falls through to the retry check.
                    if (res.code == 200) {
                        try {
                            Log.i("track-reyun", " body  = " + res.body);
                            JSONObject jsonBack = new JSONObject(res.body);
                            if (jsonBack.has("msg")) {
                                String base64 = jsonBack.getString("msg");
                                // A "msg" that is empty or the literal text "null" is skipped. If
                                // Base64Codec.decode returns null, "" is parsed, which throws a
                                // JSONException that the catch below handles.
                                if (!TextUtils.isEmpty(base64) && !base64.equals("null")) {
                                    byte[] buffer;
                                    buffer = Base64Codec.decode(base64);
                                    String resultString4Base64 = "";
                                    if (buffer != null) {
                                        resultString4Base64 = new String(buffer);
                                    }
                                    JSONObject jsonChannel = new JSONObject(resultString4Base64);
                                    // getString throws when "campaginId" is absent. That skips
                                    // setBuyChannel and aborts the groupid, planid and timestamp
                                    // steps after it.
                                    if (jsonChannel.has("channel")) {
                                        CoreManager.instance().setBuyChannel(
                                                jsonChannel.getString("channel"),
                                                jsonChannel.getString("campaginId"), 0);
                                        KeyValueStore.putInt2("wb_channel_got", 1);
                                        Log.i("track-reyun", "cBack ---- ");
                                    }
                                    if (jsonChannel.has("groupid")) {
                                        String groupId = jsonChannel.getString("groupid");
                                        // Only numeric ids are stored. For example, "123" is saved
                                        // and "abc" is dropped without notice.
                                        if (isIntegerString(ChannelFetcher.this, groupId)) {
                                            KeyValueStore.putString2("dn_group_id", groupId);
                                        }
                                    }
                                    if (jsonChannel.has("planid")) {
                                        String planId = jsonChannel.getString("planid");
                                        if (isIntegerString(ChannelFetcher.this, planId)) {
                                            KeyValueStore.putString2("dn_plan_id", planId);
                                        }
                                    }
                                    if(jsonChannel.has("timestamp")) {
                                        long timestamp = jsonChannel.getLong("timestamp");
                                        KeyValueStore.putLong2("dn_register_time", timestamp);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else {
                    CoreManager.instance().checkBuyChannel(2);
                }

                // The loop condition reads Utils.getNormalBuyID() rather than anything written in
                // this method. Retries continue until that id is non-empty and not "notMatch", or
                // until the 100-attempt cutoff.
                if (TextUtils.isEmpty(Utils.getNormalBuyID()) || TextUtils.equals(Utils.getNormalBuyID(), "notMatch")) {
                    try {
                        // The sleep blocks only this worker thread. The recursive call then starts
                        // a fresh thread, so each thread ends right after starting the next.
                        Thread.sleep(retryDelayMs);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    fetchBuyChannel();
                }
            }
        }.start();

    }
}
