/*
 * Collects analytics events in two JSON buffers that share common device parameters, and uploads
 * them in batches. catchJsonObj accumulates new events, while postJsonObj holds the batch being
 * sent. uploadPendingEvents merges the accumulated events into the batch and posts it through
 * AdReportTask on the thread pool. A reply containing errCode 0 clears the batch and its cache
 * file. The callback then calls uploadPendingEvents again, which does nothing unless isAddReport
 * has been set true meanwhile.
 */
package app.persona;

import android.util.Log;

import com.vimedia.core.kinetic.common.param.Utils;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.executor.ThreadPools;
import sdk.base.handler.DensityUtil;

/**
 * @ClassName: PersonaEvents
 * @Description: 上报事件
 */
public final class PersonaEvents {

    //用户分析单例
    public static PersonaEvents instance = new PersonaEvents();

    //待上报的数据
    public final JSONObject postJsonObj = new JSONObject();
    public final JSONObject catchJsonObj = new JSONObject();

    /**
     * True from the start of an upload until its callback runs; uploadPendingEvents sets it but
     * never checks it.
     */
    public boolean isUpload = false;
    public boolean isInitUpload = false;

    /**
     * Gates uploadPendingEvents and is cleared on entry, so each true setting allows one upload
     * pass.
     */
    public boolean isAddReport = false;

    public String upLoadFilePath = "";
    public String upLoadFileTempPath = "";
    public String upLoadFileDirPath = "";

    public PersonaEvents() {
        addCommonParams(postJsonObj);
        addCommonParams(catchJsonObj);

        upLoadFileDirPath = Utils.get_wrt_path() + "personaEvents" + "/";

        // Millis and a random 0-999 value are concatenated with no separator, e.g. millis 1000 and
        // random 42 give personaEvents/100042.
        upLoadFilePath = upLoadFileDirPath + System.currentTimeMillis() + (int) (Math.random() * 1000);
        upLoadFileTempPath = upLoadFilePath + "temp";
        File file = new File(upLoadFileDirPath);
        if (!file.exists()) {
            // mkdir creates only the last directory level, and its result is ignored.
            file.mkdir();
        }
    }

    /**
     * 把达到25个的事件保存至本地文件
     */
    public final void spillEventsToFile(JSONObject ev) {
        try {
            //存点
            if (ev != null) {
                if (ev.has("events")) {
                    JSONArray arr = ev.getJSONArray("events");
                    // At 25 or more events the whole object, common params included, is written
                    // out and its events removed; fewer events leave it untouched.
                    if (arr.length() >= 25) {
                        DensityUtil.writeFile(upLoadFileDirPath + System.currentTimeMillis() + "chai" + (int) (Math.random() * 1000), ev.toString());
                        ev.remove("events");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加公参数
     */
    public final void addCommonParams(JSONObject jsonObject) {
        try {
            jsonObject.put("appid", Utils.get_appid());
            jsonObject.put("prjid", Utils.get_prjid());
            jsonObject.put("lsn", Utils.get_lsn());
            jsonObject.put("channel", Utils.getChannel());
            jsonObject.put("imei", Utils.get_imei());
            jsonObject.put("oaid", Utils.get_oaid());
            jsonObject.put("ver", Utils.get_app_ver());
            jsonObject.put("androidid", Utils.get_androidid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void uploadPendingEvents() {
        if (isAddReport) {
            isAddReport = false;
            isUpload = true;
            try {
                if (catchJsonObj.has("events")) {
                    JSONArray events = catchJsonObj.getJSONArray("events");
                    // Events are appended after any left from a failed upload, so older events
                    // stay first in the batch.
                    if (events.length() > 0) {
                        JSONArray events2;
                        if (postJsonObj.has("events")) {
                            events2 = postJsonObj.getJSONArray("events");
                        } else {
                            events2 = new JSONArray();
                            postJsonObj.put("events", events2);
                        }
                        for (int i = 0; i < events.length();i++) {
                            JSONObject obj = events.getJSONObject(i);
                            events2.put(obj);
                        }
                        catchJsonObj.remove("events");
                        // The temp cache file is deleted once its events are merged into the
                        // batch.
                        DensityUtil.deleteFile(upLoadFileTempPath);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                if (postJsonObj.has("events") && postJsonObj.getJSONArray("events").length() > 0) {
                    JSONObject jsonObject = postJsonObj;
                    String postData = jsonObject.toString();
                    //执行网络请求
                    AdReportTask requestTask = new AdReportTask(PersonaEvents.this, postData, System.getProperty("app.server", "https://collector.example") + "/ad/v5/pushads", new ResultCallback() {
                        @Override
                        public void onResult(String resultBodyStr) {
                            Log.i("PersonaADReport", " s_body = " + resultBodyStr);
                            // An empty reply keeps the batch for the next attempt; success is
                            // detected by a substring match on the raw text, not by parsing it.
                            if (resultBodyStr.length() > 0) {
                                //上报成功，移除正在批量处理的数组
                                if (resultBodyStr.contains("\"errCode\":0")) {
                                    postJsonObj.remove("events");
                                    DensityUtil.deleteFile(upLoadFilePath);
                                }
                            }
                            isUpload = false;
                            uploadPendingEvents();
                        }
                    });
                    ThreadPools.Holder.INSTANCE.post(requestTask);
                } else {
                    isUpload = false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public interface ResultCallback {
        void onResult(String resp);
    }
}
