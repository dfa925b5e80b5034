/*
 * Runs once on its own thread to report account and device identifiers to a settings server and
 * act on its verdict. After a three-second delay it builds a JSON object of identifiers. It then
 * posts the HTTP request to the shared thread pool, so this thread ends at once. If the reply's
 * data.danger equals "1", the current activity is finished and the process exits on the main
 * thread.
 */
package app.headline;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.vimedia.core.kinetic.common.param.Utils;
import com.vimedia.track.headline.HeadLineAgent;

import org.json.JSONException;
import org.json.JSONObject;

import app.bitmap.DeviceUtils;
import app.core.manager.CoreManager;
import app.executor.ThreadPools;
import app.net.http.HttpRequester;
import app.net.http.HttpResponse2;
import app.util.message.MessageBuilder;
import sdk.base.handler.DensityUtil;

/**
 * 更新did起始任务
 */
public class HeadLineStartupTask extends Thread {

    public final HeadLineAgent headLine;

    public HeadLineStartupTask(HeadLineAgent headLine) {
        this.headLine = headLine;
    }

    @Override
    public void run() {
        super.run();
        try {
            // An interrupt during this wait skips the whole report; the exception is caught at the
            // end.
            sleep(3000);

            // 上报账号与设备信息
            JSONObject map = new JSONObject();
            try {
                map.put("accountid", AppLog.getUserID());
                map.put("prjid", Utils.get_prjid());
                map.put("appid", Utils.get_appid());
                map.put("chaid", Utils.getChannel());
                map.put("lsn", Utils.get_c_lsn());
                map.put("imei", Utils.get_imei());
                map.put("oaid", Utils.get_oaid());
                map.put("aid", Utils.get_androidid());
                map.put("did", AppLog.getDid());
                map.put("ver", Utils.get_app_ver());
                map.put("sdktype", "1");
                map.put("package", Utils.get_package_name());
                // If any put throws a JSONException, the request is never posted, because the
                // catch below skips this call.
                ThreadPools.Holder.INSTANCE.post(new Runnable() {
                    @Override
                    public void run() {
                        HttpRequester request = new HttpRequester();
                        Log.i(headLine.TAG, MessageBuilder.newBuilderFrom("data = ").append(DensityUtil.encodeUrl(map.toString())).toString());
                        // The whole JSON is URL-encoded into a single value query parameter. The
                        // base URL comes from the app.server system property, or the default shown
                        // if that property is unset.
                        HttpResponse2 httpResponse = request.fetch(System.getProperty("app.server", "https://settings.example") + "/postAccountid/v2?value=" + DensityUtil.encodeUrl(map.toString()));
                        // Only a 200 reply is parsed; any other status goes straight to logging
                        // the body.
                        if (httpResponse.code == 200) {
                            try {
                                JSONObject body2 = new JSONObject(httpResponse.body);
                                if (body2.has("data")) {
                                    JSONObject data = body2.getJSONObject("data");
                                    if (data.has("danger")) {
                                        String danger = data.getString("danger");
                                        // Only the exact string "1" triggers the exit; any other
                                        // value, or a missing data or danger key, leaves the app
                                        // running.
                                        if (TextUtils.equals(danger, "1")) {
                                            // Exit runs on the main thread; finish is skipped when
                                            // CoreManager holds no activity, and System.exit(0)
                                            // runs either way.
                                            DeviceUtils.runOnMainThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Log.e(headLine.TAG, "device is dangerous,fource exit!!!");
                                                    if (CoreManager.instance().getActivity() != null) {
                                                        CoreManager.instance().getActivity().finish();
                                                    }
                                                    System.exit(0);
                                                }
                                            });
                                        }
                                    }
                                }
                            } catch (Throwable throwable) {
                                // Malformed JSON is only printed, and the body is still logged
                                // below.
                                throwable.printStackTrace();
                            }
                        }
                        MessageBuilder.logInfoAppended(MessageBuilder.newBuilderFrom("body = "), httpResponse.body, headLine.TAG);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
